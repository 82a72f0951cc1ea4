/*
 * Returns the fixed platform target string "neoforge" from its one static method.
 */
package architectury_inject_usefultools_common_c66ae2501e2a44d8bd31840999be5e53_15894258ae1c7dca2b7caeaaabb71323e809743d3857eb2c2a06419e617be316usefultoolscommon1213701devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
