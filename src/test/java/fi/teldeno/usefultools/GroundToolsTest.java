/*
 * Uses the path, till and rake tools and their extended forms on a ground layer at y 63, checking
 * which blocks change, the damage taken and, for the rake, the player's height. Each result is
 * counted over a 5x5 square, so a tool that reached past its own block or 3x3 square would show in
 * the totals. Blocks a tool does not convert cost it no damage.
 */
package fi.teldeno.usefultools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fi.teldeno.usefultools.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** The path, till and rake tools and their extended versions, on the ground under the player at (0, 63, 0). */
class GroundToolsTest {
    private final TestWorld w = new TestWorld();

    private Block at(int x, int y, int z) {
        return w.level.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    /**
     * Counts the given block over the 25 positions with x and z from -2 to 2 at y 63.
     */
    private int count(Block block) {
        int n = 0;
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                n += at(x, 63, z) == block ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    void pathToolFlattensTheBlockUnderThePlayerButNotFarmland() {
        w.fill(Blocks.GRASS_BLOCK, -1, 63, -1, 1, 63, 1);
        ItemStack tool = w.hold(ModItems.PATH_TOOL.get());

        assertEquals(InteractionResult.SUCCESS, w.use(tool));
        assertEquals(1, count(Blocks.DIRT_PATH));
        assertEquals(Blocks.DIRT_PATH, at(0, 63, 0));
        assertEquals(1, tool.getDamageValue());
        assertEquals(SoundEvents.SHOVEL_FLATTEN, w.level.sounds.get(0).sound());

        w.fill(Blocks.FARMLAND, 0, 63, 0, 0, 63, 0);
        // A second use on farmland returns PASS, so the tool refuses farmland instead of
        // flattening it.
        assertEquals(InteractionResult.PASS, w.use(tool));
        assertEquals(Blocks.FARMLAND, at(0, 63, 0));
        assertEquals(1, tool.getDamageValue());
    }

    @Test
    void extendedPathToolFlattensThe3x3ButNotFarmlandNorCoveredBlocks() {
        w.fill(Blocks.DIRT, -2, 63, -2, 2, 63, 2);
        w.fill(Blocks.FARMLAND, 1, 63, 0, 1, 63, 0);
        w.fill(Blocks.STONE, 0, 64, 1, 0, 64, 1);
        ItemStack tool = w.hold(ModItems.PATH_TOOL_EXTENDED.get());

        assertEquals(InteractionResult.SUCCESS, w.use(tool));
        // 7 of the 9 are flattened: the farmland at (1, 63, 0) is refused, the stone at (0, 64, 1)
        // covers the dirt below it, and the dirt at (2, 63, 0) lies outside the square.
        assertEquals(7, count(Blocks.DIRT_PATH));
        assertEquals(Blocks.FARMLAND, at(1, 63, 0));
        assertEquals(Blocks.DIRT, at(0, 63, 1));
        assertEquals(Blocks.DIRT, at(2, 63, 0));
        assertEquals(7, tool.getDamageValue());
    }

    @Test
    void tillToolTillsTheBlockUnderThePlayerButNotAPath() {
        w.fill(Blocks.DIRT, -1, 63, -1, 1, 63, 1);
        ItemStack tool = w.hold(ModItems.TILL_TOOL.get());

        assertEquals(InteractionResult.SUCCESS, w.use(tool));
        assertEquals(1, count(Blocks.FARMLAND));
        assertEquals(Blocks.FARMLAND, at(0, 63, 0));
        assertEquals(1, tool.getDamageValue());
        assertEquals(SoundEvents.HOE_TILL, w.level.sounds.get(0).sound());

        w.fill(Blocks.DIRT_PATH, 0, 63, 0, 0, 63, 0);
        assertEquals(InteractionResult.PASS, w.use(tool));
        assertEquals(Blocks.DIRT_PATH, at(0, 63, 0));
    }

    @Test
    void extendedTillToolTillsThe3x3ButNotAPath() {
        w.fill(Blocks.GRASS_BLOCK, -1, 63, -1, 1, 63, 1);
        w.fill(Blocks.DIRT_PATH, -1, 63, 0, -1, 63, 0);
        ItemStack tool = w.hold(ModItems.TILL_TOOL_EXTENDED.get());

        assertEquals(InteractionResult.SUCCESS, w.use(tool));
        // The path at (-1, 63, 0) is the only spot of 9 left untilled, giving 8 farmland and 8
        // damage.
        assertEquals(8, count(Blocks.FARMLAND));
        assertEquals(Blocks.DIRT_PATH, at(-1, 63, 0));
        assertEquals(8, tool.getDamageValue());
    }

    @Test
    void rakeTurnsAPathIntoDirtAndLiftsThePlayerOntoIt() {
        w.fill(Blocks.DIRT_PATH, -1, 63, -1, 1, 63, 1);
        // 63.9375 is 63 + 15/16, the top of a path block, where a player standing on it is.
        w.player.setPos(0.5, 63.9375, 0.5);
        ItemStack tool = w.hold(ModItems.RAKE_TOOL.get());

        assertEquals(InteractionResult.SUCCESS, w.use(tool));
        assertEquals(1, count(Blocks.DIRT));
        assertEquals(Blocks.DIRT, at(0, 63, 0));
        assertEquals(1, tool.getDamageValue());
        // Once the path is a full dirt block, the player is raised to its top at 64.
        assertEquals(64.0, w.player.getY());
    }

    @Test
    void extendedRakeTurnsThe3x3IntoDirtWithoutLiftingAPlayerAtAWholeHeight() {
        w.fill(Blocks.FARMLAND, -1, 63, -1, 1, 63, 1);
        w.fill(Blocks.GRASS_BLOCK, 0, 63, 0, 0, 63, 0);
        w.fill(Blocks.DIRT_PATH, 1, 63, 1, 1, 63, 1);
        w.fill(Blocks.DIRT, -1, 63, -1, -1, 63, -1);
        ItemStack tool = w.hold(ModItems.RAKE_TOOL_EXTENDED.get());

        assertEquals(InteractionResult.SUCCESS, w.use(tool));
        // All 9 end as dirt but only 8 damage is taken, because the block at (-1, 63, -1) was dirt
        // already.
        assertEquals(9, count(Blocks.DIRT));
        assertEquals(8, tool.getDamageValue());
        // The player already stands at the whole height 64, so the height stays 64.0.
        assertEquals(64.0, w.player.getY());
    }

    @Test
    void extendedToolBreaksOnItsLastUse() {
        w.fill(Blocks.DIRT, -1, 63, -1, 1, 63, 1);
        ItemStack tool = w.hold(ModItems.TILL_TOOL_EXTENDED.get());
        // At max damage minus one, the first block the tool works on breaks it.
        tool.setDamageValue(tool.getMaxDamage() - 1);

        assertEquals(InteractionResult.SUCCESS, w.use(tool));
        assertTrue(w.player.getMainHandItem().isEmpty());
        assertEquals(Blocks.FARMLAND, at(0, 63, 0));
        // The emptied stack reads damage 0 of 0, and the rest of the area stays untilled.
        assertEquals(1, count(Blocks.FARMLAND));
    }
}
