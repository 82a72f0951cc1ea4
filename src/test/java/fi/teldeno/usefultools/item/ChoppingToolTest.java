/*
 * Tests the chopping tool. On the client, right-clicking a log reports how many connected logs of
 * that kind lie at or above it. On the server, breaking a trunk's foot queues the rest of the
 * connected logs to break over later ticks. fell builds a trunk at x 3, z 0 and breaks its foot at
 * y 64; tests then tick the server and check which heights still hold logs, along with drops and
 * damage. The tests cover pacing and batch size, creative mode, log kinds, the durability limit,
 * and the task stopping when the tool or level changes.
 */
package fi.teldeno.usefultools.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fi.teldeno.usefultools.TestWorld;
import fi.teldeno.usefultools.init.ModItems;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ChoppingToolTest {
    /**
     * Builds a hit on the centre of the block's top face, for clicks that do not depend on a ray.
     */
    private static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false);
    }

    private static boolean isLog(TestWorld w, int y) {
        return w.level.getBlockState(new BlockPos(3, y, 0)).is(Blocks.OAK_LOG);
    }

    /** A trunk of oak logs at x 3, z 0 from y 64 to top; the player breaks its foot. */
    private static ItemStack fell(TestWorld w, int top) {
        w.fill(Blocks.OAK_LOG, 3, 64, 0, 3, top, 0);
        ItemStack tool = w.hold(ModItems.CHOPPING_TOOL.get());
        assertTrue(w.player.gameMode.destroyBlock(new BlockPos(3, 64, 0)));
        return tool;
    }

    @Test
    void countShowsJoinedLogsOfThatKindAtOrAboveOnTheClientOnly() {
        TestWorld.startMod();
        Level client = new Level(true, Level.OVERWORLD);
        LocalPlayer player = new LocalPlayer(client, "client");
        ItemStack tool = new ItemStack(ModItems.CHOPPING_TOOL.get());
        player.getInventory().setItem(player.getInventory().selected, tool);
        BlockPos clicked = new BlockPos(0, 64, 0);
        // The oak logs are the clicked one, two above it, one diagonal above, and one below. The
        // log below lies under the clicked height and the birch is another kind, so 5 oak logs
        // give a count of 4.
        for (BlockPos pos : new BlockPos[] {clicked, clicked.above(), clicked.above().above(), clicked.above().east().north(), clicked.below()}) {
            client.setBlockAndUpdate(pos, Blocks.OAK_LOG.defaultBlockState());
        }
        client.setBlockAndUpdate(clicked.west(), Blocks.BIRCH_LOG.defaultBlockState());

        tool.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(clicked)));

        assertEquals("Logs connected: 4", player.messages.get(0).getString());
        assertEquals(SoundEvents.PLAYER_ATTACK_NODAMAGE, client.sounds.get(0).sound());
        // Using the tool on the client also starts a 20-tick cooldown.
        assertEquals(20, player.getCooldowns().getTicksLeft(tool));

        TestWorld w = new TestWorld();
        w.fill(Blocks.OAK_LOG, 0, 64, 0, 0, 66, 0);
        ItemStack serverTool = w.hold(ModItems.CHOPPING_TOOL.get());
        // The same click on the server gives no message, sound or cooldown.
        w.player.gameMode.useItemOn(w.player, w.level, serverTool, InteractionHand.MAIN_HAND, hit(clicked));
        assertTrue(w.player.messages.isEmpty());
        assertTrue(w.level.sounds.isEmpty());
        assertEquals(0, w.player.getCooldowns().getTicksLeft(serverTool));
    }

    @Test
    void fellingBreaksTheRestLowestFirstOneEverySecondTickWithDropsAndDurability() {
        TestWorld w = new TestWorld();
        // The leaves sit above the trunk and must survive, since only logs are felled.
        w.fill(Blocks.OAK_LEAVES, 2, 69, 0, 4, 69, 0);
        // The trunk from 64 to 68 and these three side logs make 8 connected logs, which matches
        // the final 8 damage and 8 log drops.
        w.fill(Blocks.OAK_LOG, 4, 65, 0, 4, 65, 0);
        w.fill(Blocks.OAK_LOG, 5, 66, 0, 5, 67, 0);
        ItemStack tool = fell(w, 68);
        // Only the foot breaks at once, with one drop and one point of damage.
        assertTrue(!isLog(w, 64) && isLog(w, 65));
        assertEquals(1, tool.getDamageValue());
        assertEquals(1, w.drops().size());

        // Nothing breaks on the first tick and the lowest remaining log goes on the second, which
        // sets the one-every-second-tick pace.
        w.tick(1);
        assertTrue(isLog(w, 65));
        w.tick(1);
        assertTrue(!isLog(w, 65) && isLog(w, 66));
        w.tick(4);
        assertTrue(!isLog(w, 66) && w.level.getBlockState(new BlockPos(5, 66, 0)).is(Blocks.OAK_LOG));
        // By now the whole tree is gone, including the side log at (5, 67, 0).
        w.tick(20);
        assertTrue(!isLog(w, 68) && w.level.getBlockState(new BlockPos(5, 67, 0)).isAir());
        assertEquals(8, tool.getDamageValue());
        assertEquals(8, w.drops().stream().filter(s -> s.getItem() == Blocks.OAK_LOG.asItem()).count());
        assertTrue(w.level.getBlockState(new BlockPos(3, 69, 0)).is(Blocks.OAK_LEAVES));
    }

    @Test
    void creativeFellingDropsTheRestAndCostsNoDurability() {
        TestWorld w = new TestWorld();
        w.player.setGameMode(GameType.CREATIVE);
        ItemStack tool = fell(w, 68);
        // In creative mode the foot gives no drop, but the 4 queued logs still drop later, and the
        // tool takes no damage.
        assertEquals(0, w.drops().size());
        w.tick(10);
        assertTrue(!isLog(w, 68));
        assertEquals(4, w.drops().size());
        assertEquals(0, tool.getDamageValue());
    }

    @Test
    void onlyTheBrokenKindJoinedToItIsFelled() {
        TestWorld w = new TestWorld();
        w.fill(Blocks.OAK_LOG, 3, 70, 0, 3, 71, 0);
        // Birch sits between the lower oak trunk and the oak at 70 to 71, so that oak is not
        // joined to the broken log.
        w.fill(Blocks.BIRCH_LOG, 3, 67, 0, 4, 69, 0);
        fell(w, 66);
        w.tick(20);
        assertTrue(!isLog(w, 66) && isLog(w, 70) && isLog(w, 71));
        assertTrue(w.level.getBlockState(new BlockPos(3, 67, 0)).is(Blocks.BIRCH_LOG));
        // The 3 drops are the oak logs from 64 to 66.
        assertEquals(3, w.drops().size());
    }

    @Test
    void aTreeOfMoreThanTenLogsBreaksFourABatch() {
        TestWorld big = new TestWorld();
        // 64 to 74 makes 11 logs including the foot, more than ten, so the first batch on tick 2
        // takes four logs, from 65 to 68.
        fell(big, 74);
        big.tick(2);
        assertTrue(!isLog(big, 68) && isLog(big, 69));

        TestWorld ten = new TestWorld();
        // 64 to 73 makes exactly ten, so only one log goes per batch.
        fell(ten, 73);
        ten.tick(2);
        assertTrue(!isLog(ten, 65) && isLog(ten, 66));
    }

    @Test
    void theSearchStopsAtTheDurabilityLeft() {
        TestWorld w = new TestWorld();
        w.fill(Blocks.OAK_LOG, 3, 64, 0, 3, 75, 0);
        ItemStack tool = w.hold(ModItems.CHOPPING_TOOL.get());
        // This leaves 4 uses of durability. The foot and the logs at 65, 66 and 67 use all four,
        // then the tool breaks and 68 stays.
        tool.setDamageValue(tool.getMaxDamage() - 4);
        w.player.gameMode.destroyBlock(new BlockPos(3, 64, 0));
        w.tick(2);
        // Four logs found make a small tree: one log a batch.
        assertTrue(!isLog(w, 65) && isLog(w, 66));
        w.tick(20);
        assertTrue(!isLog(w, 67) && isLog(w, 68));
        assertTrue(tool.isEmpty());
    }

    @Test
    void switchingAwayFromTheToolOrTheLevelStopsTheTask() {
        TestWorld w = new TestWorld();
        fell(w, 68);
        w.tick(2);
        // After one log has gone, the selected slot changes to shears. Ten more ticks break
        // nothing, so the task needs the tool still held.
        w.player.getInventory().setItem(1, new ItemStack(ModItems.MULTI_SHEARS.get()));
        w.player.getInventory().selected = 1;
        w.tick(10);
        assertTrue(!isLog(w, 65) && isLog(w, 66) && isLog(w, 68));

        // The player goes to the Nether, where logs stand at the same places.
        TestWorld moved = new TestWorld();
        fell(moved, 68);
        ServerLevel nether = moved.server.createLevel(Level.NETHER, 1L);
        for (int y = 65; y <= 68; y++) {
            nether.setBlockAndUpdate(new BlockPos(3, y, 0), Blocks.OAK_LOG.defaultBlockState());
        }
        // The move happens before the first batch. Neither the overworld log at 65 nor the Nether
        // log at the same place breaks, so the task stops once the player's level changes.
        moved.player.setServerLevel(nether);
        moved.tick(10);
        assertTrue(nether.getBlockState(new BlockPos(3, 65, 0)).is(Blocks.OAK_LOG) && isLog(moved, 65));
    }
}
