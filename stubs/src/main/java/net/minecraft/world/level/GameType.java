// Stand-in for Minecraft 1.21.3's net.minecraft.world.level.GameType (Mojang names); not the real game.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
