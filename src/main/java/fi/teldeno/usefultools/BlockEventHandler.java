/*
 * Declares an empty public class in the mod's root package, with no members.
 */
package fi.teldeno.usefultools;

public class BlockEventHandler {

}
