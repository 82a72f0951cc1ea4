// Stand-in for Minecraft 1.21.3's net.minecraft.world.level.WorldGenLevel (Mojang names); not the real game.
package net.minecraft.world.level;

public interface WorldGenLevel {
    long getSeed();
}
