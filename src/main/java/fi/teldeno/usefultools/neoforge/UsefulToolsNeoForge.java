package fi.teldeno.usefultools.neoforge;

import fi.teldeno.usefultools.UsefulTools;

import net.neoforged.fml.common.Mod;

/**
 * NeoForge entry point; the loader constructs this class, and all shared setup lives in
 * UsefulTools.init.
 */
@Mod(UsefulTools.MODID)
public final class UsefulToolsNeoForge {
    public UsefulToolsNeoForge() {
        // The same shared call the other loaders make, so all 21 items register alike.
        UsefulTools.init();
    }
}
