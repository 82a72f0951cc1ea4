// Stand-in for Minecraft 1.21.3's net.minecraft.world.level.block.entity.BlockEntity (Mojang names); not the real game: the stand-in keeps no block entities.
package net.minecraft.world.level.block.entity;

/**
 * Empty here; Minecraft's block entity holds its type, position and state.
 */
public class BlockEntity {
}
