// Stand-in for Minecraft 1.21.3's net.minecraft.world.InteractionHand (Mojang names); not the real game.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
