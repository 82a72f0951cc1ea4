/*
 * Routes Fabric's mod initialization callback straight into UsefulTools.init, adding no
 * Fabric-specific setup here.
 */
package fi.teldeno.usefultools.fabric;

import fi.teldeno.usefultools.UsefulTools;

import net.fabricmc.api.ModInitializer;

public final class UsefulToolsModFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        UsefulTools.init();
    }
}
