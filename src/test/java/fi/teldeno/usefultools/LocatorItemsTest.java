/*
 * Covers the spawner and slime locators: the spawner locator's search area, height floor, cooldown
 * and breaking use, and the slime locator's chunk test, its overworld-only rule and its refusal on
 * the client. Each spawner case builds a TestWorld holding one spawner and reads back the last
 * message shown to the player. The slime case works out slime chunks from the world seed itself
 * and checks that the item agrees.
 */
package fi.teldeno.usefultools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fi.teldeno.usefultools.init.ModItems;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.WorldgenRandom;

import org.junit.jupiter.api.Test;

class LocatorItemsTest {
    /**
     * Messages the spawner locator shows when a spawner is or is not found.
     */
    private static final String FOUND = "A spawner is nearby!";
    private static final String NONE = "No spawners nearby.";

    @Test
    void spawnerLocatorFindsACoveredSpawnerInANeighbourChunk() {
        TestWorld w = new TestWorld();
        // (20, 10, 20) lies in chunk (1, 1), next to the player's chunk (0, 0), and the stone
        // higher up at (20, 40, 20) covers the spawner.
        w.level.setBlockAndUpdate(new BlockPos(20, 10, 20), Blocks.SPAWNER.defaultBlockState());
        w.level.setBlockAndUpdate(new BlockPos(20, 40, 20), Blocks.STONE.defaultBlockState());
        ItemStack stack = w.hold(ModItems.SPAWNER_LOCATOR.get());

        InteractionResult result = w.use(stack);

        assertEquals(InteractionResult.SUCCESS, result);
        assertEquals(FOUND, w.lastMessage());
        assertEquals(1, stack.getDamageValue());
        // A successful search brings 20 ticks of cooldown, 15 portal particles and the teleport
        // sound.
        assertEquals(20, w.player.getCooldowns().getTicksLeft(stack));
        assertEquals(15, w.level.particles.stream().filter(p -> p.options() == ParticleTypes.PORTAL).count());
        assertTrue(w.level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.ENDERMAN_TELEPORT));

        // Cooling down, a second right-click does nothing; after 20 ticks it searches again.
        assertEquals(InteractionResult.PASS, w.use(stack));
        w.tick(20);
        assertEquals(InteractionResult.SUCCESS, w.use(stack));
        assertEquals(2, stack.getDamageValue());
    }

    @Test
    void spawnerLocatorSearchesOnlyTheNineChunksAroundThePlayer() {
        // The player stands in chunk (0, 0): the nine chunks cover blocks -16..31 on x and z.
        assertEquals(NONE, spawnerSearch(new BlockPos(32, 10, 5)), "two chunks east");
        // Block -17 lies in chunk -2, because chunk indices round down: -17 / 16 is -1.06, floored
        // to -2.
        assertEquals(NONE, spawnerSearch(new BlockPos(5, 10, -17)), "two chunks north");
        assertEquals(FOUND, spawnerSearch(new BlockPos(31, 10, 31)), "far corner of the south-east chunk");
        assertEquals(FOUND, spawnerSearch(new BlockPos(-16, 10, -16)), "far corner of the north-west chunk");
        assertEquals(FOUND, spawnerSearch(new BlockPos(-16, 10, 31)), "far corner of the south-west chunk");
    }

    @Test
    void spawnerLocatorFindsOnlySpawnersAtYOneOrAbove() {
        // A spawner at y 0 is not found while one at y 1 is, so y 1 is the lowest level searched.
        assertEquals(NONE, spawnerSearch(new BlockPos(5, 0, 5)), "at y 0");
        assertEquals(FOUND, spawnerSearch(new BlockPos(5, 1, 5)), "at y 1");
    }

    @Test
    void spawnerLocatorUseThatBreaksItIsConsumed() {
        TestWorld w = new TestWorld();
        ItemStack stack = w.hold(ModItems.SPAWNER_LOCATOR.get());
        stack.setDamageValue(stack.getMaxDamage() - 1);

        // The world holds no spawner, so the breaking use shows NONE; it returns CONSUME and
        // leaves the hand empty.
        assertEquals(InteractionResult.CONSUME, stack.use(w.level, w.player, InteractionHand.MAIN_HAND));
        assertTrue(w.player.getMainHandItem().isEmpty());
        assertEquals(NONE, w.lastMessage());
    }

    @Test
    void slimeLocatorTellsASlimeChunkFromAnother() {
        TestWorld w = new TestWorld();
        long seed = w.level.getSeed();
        int[] slime = null;
        int[] other = null;
        // The rule, stated on its own: the chunk's random, salted with 987234911, draws 0 from 10.
        for (int cx = -8; cx <= 8 && (slime == null || other == null); cx++) {
            for (int cz = -8; cz <= 8; cz++) {
                boolean isSlime = WorldgenRandom.seedSlimeChunk(cx, cz, seed, 987234911L).nextInt(10) == 0;
                // Only chunks whose answer differs from that of the swapped coordinates, so the
                // item must take x and z each in its place.
                if (isSlime == (WorldgenRandom.seedSlimeChunk(cz, cx, seed, 987234911L).nextInt(10) == 0)) {
                    continue;
                }
                // A slime chunk with negative x and another chunk with negative z put the player
                // at negative block coordinates: chunk -3 gives x = -3 * 16 + 3.5 = -44.5, which
                // is in chunk -3 only when rounding down, not when truncating to -2.
                if (isSlime && slime == null && cx < 0) {
                    slime = new int[] {cx, cz};
                } else if (!isSlime && other == null && cz < 0) {
                    other = new int[] {cx, cz};
                }
            }
        }
        // Both chunks must be found among the 17 x 17 chunks searched, so the test fails here
        // rather than on a null position.
        assertNotNull(slime);
        assertNotNull(other);

        ItemStack stack = w.hold(ModItems.SLIME_LOCATOR.get());
        // The offsets 3.5 and 12.5 differ, so the position inside the chunk is not symmetric in x
        // and z.
        w.player.setPos(slime[0] * 16 + 3.5, 64, slime[1] * 16 + 12.5);
        assertEquals(InteractionResult.SUCCESS, stack.use(w.level, w.player, InteractionHand.MAIN_HAND));
        assertEquals("This is a slime chunk!", w.lastMessage());
        assertEquals(1, stack.getDamageValue());

        w.player.setPos(other[0] * 16 + 3.5, 64, other[1] * 16 + 12.5);
        assertEquals(InteractionResult.SUCCESS, stack.use(w.level, w.player, InteractionHand.MAIN_HAND));
        assertEquals("This is not a slime chunk.", w.lastMessage());
        assertEquals(2, stack.getDamageValue());
    }

    @Test
    void slimeLocatorWorksOnlyOnTheServerInTheOverworld() {
        TestWorld w = new TestWorld();
        // A nether level made from the same seed, with a server player in it, checks the
        // overworld-only rule.
        ServerLevel nether = w.server.createLevel(Level.NETHER, w.level.getSeed());
        ServerPlayer inNether = new ServerPlayer(w.server, nether, "nether");
        ItemStack stack = new ItemStack(ModItems.SLIME_LOCATOR.get());
        inNether.getInventory().setItem(inNether.getInventory().selected, stack);

        assertEquals(InteractionResult.FAIL, stack.use(nether, inNether, InteractionHand.MAIN_HAND));
        assertEquals("This item only works in the Overworld.", inNether.messages.get(inNether.messages.size() - 1).getString());
        assertEquals(0, stack.getDamageValue());

        // On this client-side level with a LocalPlayer, the item returns PASS, shows no message
        // and takes no damage.
        Level clientLevel = new Level(true, Level.OVERWORLD);
        LocalPlayer client = new LocalPlayer(clientLevel, "client");
        ItemStack clientStack = new ItemStack(ModItems.SLIME_LOCATOR.get());
        client.getInventory().setItem(client.getInventory().selected, clientStack);

        assertEquals(InteractionResult.PASS, clientStack.use(clientLevel, client, InteractionHand.MAIN_HAND));
        assertTrue(client.messages.isEmpty());
        assertEquals(0, clientStack.getDamageValue());
    }

    /** One right-click of the spawner locator at the origin with a spawner at the position. */
    private static String spawnerSearch(BlockPos spawner) {
        // Each call builds its own world, so spawners from other calls do not carry over.
        TestWorld w = new TestWorld();
        w.level.setBlockAndUpdate(spawner, Blocks.SPAWNER.defaultBlockState());
        ItemStack stack = w.hold(ModItems.SPAWNER_LOCATOR.get());
        assertEquals(InteractionResult.SUCCESS, stack.use(w.level, w.player, InteractionHand.MAIN_HAND));
        return w.lastMessage();
    }
}
