// Stand-in for Minecraft 1.21.3's net.minecraft.world.InteractionResult (Mojang names); not the real game.
package net.minecraft.world;

/**
 * An enum here; the game's is an interface.
 */
public enum InteractionResult {
    SUCCESS, CONSUME, FAIL, PASS
}
