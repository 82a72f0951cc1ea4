/*
 * Uses the planter, harvester, grass scythe and snow scoop once each in a TestWorld and reads back
 * the blocks, drops, sounds, damage and inventory. Each test lays ground at y 63 and puts crops,
 * plants or snow at y 64. The 5x5 count helpers are one ring wider than the 3x3 square the tools
 * work on, so any reach past that square shows in the totals. Damage is checked as one point per
 * block the tool acted on. The last test repeats every use with the player off the ground and
 * expects nothing to change.
 */
package fi.teldeno.usefultools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import fi.teldeno.usefultools.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Planter, harvester, grass scythe and snow scoop, around the player standing at (0.5, 64, 0.5). */
class CropAndSnowToolsTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts from its own
     * TestWorld.
     */
    private final TestWorld w = new TestWorld();

    /**
     * Right-clicks the top face of block (5, 63, 5), well outside the 3x3 square around the
     * player, so a tool that still acts around the player shows that it ignores the clicked block.
     */
    private InteractionResult useOnFarBlock(ItemStack stack) {
        BlockHitResult hit = new BlockHitResult(new Vec3(5.5, 64, 5.5), Direction.UP, new BlockPos(5, 63, 5), false);
        return w.player.gameMode.useItemOn(w.player, w.level, stack, InteractionHand.MAIN_HAND, hit);
    }

    private BlockState at(int x, int y, int z) {
        return w.level.getBlockState(new BlockPos(x, y, z));
    }

    private void set(int x, int y, int z, BlockState state) {
        w.level.setBlockAndUpdate(new BlockPos(x, y, z), state);
    }

    /**
     * Counts matches over the 25 positions with x and z from -2 to 2 at y 64.
     */
    private int countAt64(Block block) {
        int n = 0;
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                n += at(x, 64, z).is(block) ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * The slot is selected before the planter is handed over, so the tests can put seeds in the
     * slots on either side of it.
     */
    private ItemStack planterIn(int slot) {
        w.player.getInventory().selected = slot;
        return w.hold(ModItems.PLANTER_TOOL.get());
    }

    @Test
    void planterPlantsSeedsOnTheEmptyFarmlandAround() {
        w.fill(Blocks.FARMLAND, -2, 63, -2, 2, 63, 2);
        w.fill(Blocks.DIRT, 0, 63, 1, 0, 63, 1);
        set(1, 64, 0, ((CropBlock) Blocks.CARROTS).getStateForAge(3));
        ItemStack planter = planterIn(0);
        ItemStack seeds = new ItemStack(Blocks.WHEAT, 20);
        w.player.getInventory().setItem(1, seeds);

        // Of the 9 spots in the 3x3 square, the one over dirt and the one already holding carrots
        // are skipped, so 7 are planted, 20 seeds drop to 13 and the planter takes 7 damage.
        assertEquals(InteractionResult.SUCCESS, w.use(planter));
        assertEquals(7, countAt64(Blocks.WHEAT));
        assertTrue(at(0, 64, 1).isAir());
        assertTrue(at(1, 64, 0).is(Blocks.CARROTS));
        assertEquals(13, seeds.getCount());
        assertEquals(7, planter.getDamageValue());
    }

    @Test
    void planterTakesSeedsFromTheLeftWhenTheRightHasNoneAndStopsWhenTheyRunOut() {
        w.fill(Blocks.FARMLAND, -1, 63, -1, 1, 63, 1);
        ItemStack planter = planterIn(4);
        w.player.getInventory().setItem(5, new ItemStack(Blocks.DIRT, 5));
        w.player.getInventory().setItem(3, new ItemStack(Blocks.CARROTS, 2));

        assertEquals(InteractionResult.SUCCESS, w.use(planter));
        // Only 2 carrots lay beside the planter, so just 2 are planted and their slot empties,
        // while the dirt in slot 5 is not taken as seed.
        assertEquals(2, countAt64(Blocks.CARROTS));
        assertTrue(w.player.getInventory().getItem(3).isEmpty());
        assertEquals(5, w.player.getInventory().getItem(5).getCount());
        assertEquals(2, planter.getDamageValue());

        // In the last slot the planter looks to its left first.
        ItemStack last = planterIn(8);
        w.player.getInventory().setItem(7, new ItemStack(Blocks.WHEAT, 30));
        assertEquals(InteractionResult.SUCCESS, w.use(last));
        // The 2 carrots from the first use still stand, so 7 of the 9 spots are free and the 30
        // wheat drop to 23.
        assertEquals(7, countAt64(Blocks.WHEAT));
        assertEquals(23, w.player.getInventory().getItem(7).getCount());
    }

    @Test
    void planterWithoutSeedsBesideItSaysSo() {
        w.fill(Blocks.FARMLAND, -1, 63, -1, 1, 63, 1);
        ItemStack planter = planterIn(0);
        w.player.getInventory().setItem(1, new ItemStack(Blocks.DIRT, 5));

        assertEquals(InteractionResult.PASS, w.use(planter));
        assertEquals("Put seeds next to the planter in the hotbar.", w.lastMessage());
        // All 25 spots at y 64 are still air, so nothing was planted.
        assertEquals(25, countAt64(Blocks.AIR));
        assertEquals(0, planter.getDamageValue());
    }

    @Test
    void harvesterBreaksOnlyTheFullyGrownCropsAround() {
        w.fill(Blocks.FARMLAND, -2, 63, -2, 2, 63, 2);
        CropBlock wheat = (CropBlock) Blocks.WHEAT;
        set(0, 64, 0, wheat.getStateForAge(CropBlock.MAX_AGE));
        set(1, 64, 0, ((CropBlock) Blocks.CARROTS).getStateForAge(CropBlock.MAX_AGE));
        set(0, 64, 1, wheat.getStateForAge(6));
        set(2, 64, 0, wheat.getStateForAge(CropBlock.MAX_AGE));
        ItemStack harvester = w.hold(ModItems.HARVESTER_TOOL.get());

        // Only the two fully grown crops inside the 3x3 square are broken: the age 6 wheat is not
        // ripe and the ripe wheat at (2, 64, 0) lies outside, giving 2 drops and 2 damage.
        assertEquals(InteractionResult.SUCCESS, w.use(harvester));
        assertTrue(at(0, 64, 0).isAir());
        assertTrue(at(1, 64, 0).isAir());
        assertEquals(wheat.getStateForAge(6), at(0, 64, 1));
        assertEquals(wheat.getStateForAge(CropBlock.MAX_AGE), at(2, 64, 0));
        assertEquals(2, w.drops().size());
        assertEquals(2, harvester.getDamageValue());
        assertEquals(SoundEvents.PLAYER_ATTACK_SWEEP, w.level.sounds.get(0).sound());
    }

    @Test
    void scytheCutsTheGrassAndFernsAroundWhicheverBlockIsClicked() {
        w.fill(Blocks.GRASS_BLOCK, -2, 63, -2, 2, 63, 2);
        w.fill(Blocks.SHORT_GRASS, 0, 64, 0, 0, 64, 0);
        w.fill(Blocks.TALL_GRASS, 1, 64, 0, 1, 64, 0);
        w.fill(Blocks.FERN, -1, 64, 0, -1, 64, 0);
        w.fill(Blocks.LARGE_FERN, 0, 64, 1, 0, 64, 1);
        w.fill(Blocks.DEAD_BUSH, 0, 64, -1, 0, 64, -1);
        w.fill(Blocks.SHORT_GRASS, 2, 64, 0, 2, 64, 0);
        ItemStack scythe = w.hold(ModItems.GRASS_SCYTHE.get());

        // Only the four grasses and ferns in the square are cut; the dead bush is not one of them,
        // and the short grass at (2, 64, 0) is out of reach.
        assertEquals(InteractionResult.SUCCESS, useOnFarBlock(scythe));
        assertTrue(at(0, 64, 0).isAir() && at(1, 64, 0).isAir() && at(-1, 64, 0).isAir() && at(0, 64, 1).isAir());
        assertTrue(at(0, 64, -1).is(Blocks.DEAD_BUSH));
        assertTrue(at(2, 64, 0).is(Blocks.SHORT_GRASS));
        assertEquals(4, w.drops().size());
        assertEquals(4, scythe.getDamageValue());
    }

    @Test
    void snowScoopBreaksTheUncoveredSnowAroundAsThePlayer() {
        w.fill(Blocks.GRASS_BLOCK, -2, 63, -2, 2, 63, 2);
        w.fill(Blocks.SNOW, -2, 64, -2, 2, 64, 2);
        w.fill(Blocks.STONE, 0, 65, 1, 0, 65, 1);
        ItemStack scoop = w.hold(ModItems.SNOW_SCOOP.get());

        assertEquals(InteractionResult.SUCCESS, w.use(scoop));
        // The stone at (0, 65, 1) covers one snow block, so 8 of the 9 in the square are broken
        // and 25 - 8 = 17 remain.
        assertEquals(25 - 8, countAt64(Blocks.SNOW));
        assertTrue(at(0, 64, 1).is(Blocks.SNOW));
        assertEquals(8, w.drops().size());
        assertEquals(8, scoop.getDamageValue());
        assertEquals(SoundEvents.SNOW_BREAK, w.level.sounds.get(w.level.sounds.size() - 1).sound());
    }

    @Test
    void inTheAirNoToolDoesAnything() {
        w.fill(Blocks.FARMLAND, -1, 63, -1, 1, 63, 1);
        w.fill(Blocks.GRASS_BLOCK, 0, 63, 0, 0, 63, 0);
        set(1, 64, 0, ((CropBlock) Blocks.WHEAT).getStateForAge(CropBlock.MAX_AGE));
        w.fill(Blocks.SHORT_GRASS, -1, 64, 0, -1, 64, 0);
        w.fill(Blocks.SNOW, 1, 63, 1, 1, 63, 1);
        w.player.getInventory().setItem(1, new ItemStack(Blocks.WHEAT, 9));
        // The setup gives each tool something it could act on, so a PASS below can only come from
        // the player being off the ground.
        w.player.setOnGround(false);
        List<BlockState> before = blocksAround();

        for (Item item : List.of(ModItems.PLANTER_TOOL.get(), ModItems.HARVESTER_TOOL.get(), ModItems.GRASS_SCYTHE.get(),
                ModItems.PATH_TOOL.get(), ModItems.PATH_TOOL_EXTENDED.get(), ModItems.TILL_TOOL.get(),
                ModItems.TILL_TOOL_EXTENDED.get(), ModItems.RAKE_TOOL.get(), ModItems.RAKE_TOOL_EXTENDED.get(),
                ModItems.SNOW_SCOOP.get())) {
            ItemStack tool = w.hold(item);
            // The scythe is used on a clicked block as in its own test, the others by a plain use.
            InteractionResult result = item == ModItems.GRASS_SCYTHE.get() ? useOnFarBlock(tool) : w.use(tool);
            assertEquals(InteractionResult.PASS, result, item.toString());
            assertEquals(0, tool.getDamageValue(), item.toString());
        }
        assertEquals(before, blocksAround());
        assertEquals(9, w.player.getInventory().getItem(1).getCount());
        assertTrue(w.level.sounds.isEmpty());
    }

    /**
     * Collects the 18 states of the 3x3 square at y 63 and 64 in a fixed x, y, z order, so two
     * lists are equal only if every position holds the same state.
     */
    private List<BlockState> blocksAround() {
        List<BlockState> states = new ArrayList<>();
        for (int x = -1; x <= 1; x++) {
            for (int y = 63; y <= 64; y++) {
                for (int z = -1; z <= 1; z++) {
                    states.add(at(x, y, z));
                }
            }
        }
        return states;
    }
}
