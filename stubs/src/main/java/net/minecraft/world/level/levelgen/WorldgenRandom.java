// Stand-in for Minecraft 1.21.3's net.minecraft.world.level.levelgen.WorldgenRandom (Mojang names); not the real game.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class WorldgenRandom extends RandomSource {
    public WorldgenRandom(long seed) {
        super(seed);
    }

    /** The random of one chunk: seeded from the chunk's coordinates, the level's seed and the salt. */
    public static RandomSource seedSlimeChunk(int chunkX, int chunkZ, long levelSeed, long salt) {
        return new WorldgenRandom(levelSeed
                + (long) (chunkX * chunkX * 4987142)
                + (long) (chunkX * 5947611)
                + (long) (chunkZ * chunkZ) * 4392871L
                + (long) (chunkZ * 389711) ^ salt);
    }
}
