/*
 * Creates a deferred block register under the usefultools namespace, with no blocks registered
 * into it here.
 */
package fi.teldeno.usefultools.init;

import dev.architectury.registry.registries.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create("usefultools", Registries.BLOCK);

}
