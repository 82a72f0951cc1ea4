// Stand-in for Minecraft 1.21.3's net.minecraft.world.level.block.Blocks (Mojang names); not the real game:
// the blocks the mod and its tests meet, with their destroy speeds and tags.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

/**
 * Holds only these blocks, and of the game's block tags only logs, leaves and wool are set, so
 * checks such as the dirt or mineable tags never match. Unlike the game, the spawner here has no
 * item.
 */
public final class Blocks {
    public static final Block AIR = new Block("air", 0.0F, false);
    public static final Block WATER = new Block("water", 100.0F, false);
    public static final Block STONE = new Block("stone", 1.5F, true);
    public static final Block COBBLESTONE = new Block("cobblestone", 2.0F, true);
    public static final Block OBSIDIAN = new Block("obsidian", 50.0F, true);
    public static final Block BEDROCK = new Block("bedrock", -1.0F, true);
    public static final Block DIRT = new Block("dirt", 0.5F, true);
    public static final Block GRASS_BLOCK = new Block("grass_block", 0.6F, true);
    public static final Block COARSE_DIRT = new Block("coarse_dirt", 0.5F, true);
    public static final Block PODZOL = new Block("podzol", 0.5F, true);
    public static final Block MYCELIUM = new Block("mycelium", 0.6F, true);
    public static final Block DIRT_PATH = new Block("dirt_path", 0.65F, true);
    public static final Block FARMLAND = new Block("farmland", 0.6F, true);
    public static final Block SAND = new Block("sand", 0.5F, true);
    public static final Block OAK_LOG = new Block("oak_log", 2.0F, true, BlockTags.LOGS);
    public static final Block BIRCH_LOG = new Block("birch_log", 2.0F, true, BlockTags.LOGS);
    public static final Block OAK_LEAVES = new Block("oak_leaves", 0.2F, true, BlockTags.LEAVES);
    public static final Block WHITE_WOOL = new Block("white_wool", 0.8F, true, BlockTags.WOOL);
    public static final Block COBWEB = new Block("cobweb", 4.0F, true);
    public static final Block VINE = new Block("vine", 0.2F, true);
    public static final Block TRIPWIRE = new Block("tripwire", 0.0F, true);
    public static final Block SNOW = new Block("snow", 0.1F, true);
    public static final Block SPAWNER = new Block("spawner", 5.0F, false);
    public static final Block SHORT_GRASS = new BushBlock("short_grass");
    public static final Block TALL_GRASS = new BushBlock("tall_grass");
    public static final Block FERN = new BushBlock("fern");
    public static final Block LARGE_FERN = new BushBlock("large_fern");
    public static final Block DEAD_BUSH = new BushBlock("dead_bush");
    public static final Block WHEAT = new CropBlock("wheat");
    public static final Block CARROTS = new CropBlock("carrots");

    private Blocks() {
    }
}
