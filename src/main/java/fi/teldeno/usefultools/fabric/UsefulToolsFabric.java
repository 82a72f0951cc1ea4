package fi.teldeno.usefultools.fabric;

import fi.teldeno.usefultools.UsefulTools;

import net.fabricmc.api.ModInitializer;

/**
 * Fabric entry point; all shared setup lives in UsefulTools.init, so this class only forwards to
 * it.
 */
public final class UsefulToolsFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Use Fabric to bootstrap the Common mod.
        UsefulTools.init();
    }
}
