/*
 * Exercises the watering can. An empty can fills from the water source the player looks at, and
 * the source is removed. A can in use bone-meals one crop of the 3x3 on the 16th tick and then
 * every 15 ticks, at one damage point each, and costs nothing when the crops are grown. A water
 * source refills only a damaged can, and at damage 31 the can is out of water and turns into the
 * empty can. Use fails outside the Overworld.
 */
package fi.teldeno.usefultools.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fi.teldeno.usefultools.TestWorld;
import fi.teldeno.usefultools.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;

import org.junit.jupiter.api.Test;

class WateringCanTest {
    /**
     * Message for a can with no water; tests compare the last message with it.
     */
    private static final String EMPTY = "The watering can is empty.";
    /**
     * Where lookDownAtWater places the source, in the same layer as the farmland from crops().
     */
    private static final BlockPos WATER = new BlockPos(0, 63, 0);

    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh world.
     */
    private final TestWorld w = new TestWorld();

    /** Farmland under the player's 3x3 and wheat of the given age on all nine spots. */
    private void crops(int age) {
        w.fill(Blocks.FARMLAND, -1, 63, -1, 1, 63, 1);
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                w.level.setBlockAndUpdate(new BlockPos(x, 64, z), ((CropBlock) Blocks.WHEAT).getStateForAge(age));
            }
        }
    }

    /**
     * Sum of the ages of all nine wheat blocks; it is 0 after crops(0), so any growth raises it.
     */
    private int totalAge() {
        int sum = 0;
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                sum += w.level.getBlockState(new BlockPos(x, 64, z)).getAge();
            }
        }
        return sum;
    }

    /**
     * Uses the main-hand stack as a right-click in the air and returns the result.
     */
    private InteractionResult rightClick(ServerPlayer player) {
        return player.gameMode.useItem(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    /** The player stands on a water source one block down and looks straight at it. */
    private void lookDownAtWater() {
        w.level.setBlockAndUpdate(WATER, Blocks.WATER.defaultBlockState());
        // A pitch of 90 points the view straight down.
        w.player.setXRot(90);
    }

    /**
     * Counts the recorded sounds of the given event.
     */
    private long sounds(SoundEvent sound) {
        return w.level.sounds.stream().filter(s -> s.sound() == sound).count();
    }

    @Test
    void emptyCanInTheOffHandFillsFromTheWaterSourceLookedAt() {
        ItemStack locator = w.hold(ModItems.SPAWNER_LOCATOR.get());
        w.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.WATERING_CAN_EMPTY.get()));
        lookDownAtWater();

        ItemStack offHand = w.player.getItemInHand(InteractionHand.OFF_HAND);
        // The off-hand use fills the can even though the main hand holds another item.
        assertEquals(InteractionResult.SUCCESS, w.player.gameMode.useItem(w.player, w.level, offHand, InteractionHand.OFF_HAND));

        assertTrue(w.level.getBlockState(WATER).isAir());
        assertSame(locator, w.player.getMainHandItem());
        ItemStack can = w.player.getItemInHand(InteractionHand.OFF_HAND);
        assertSame(ModItems.WATERING_CAN.get(), can.getItem());
        // A freshly filled can has damage 0.
        assertEquals(0, can.getDamageValue());
        assertEquals(1, sounds(SoundEvents.BUCKET_FILL));
    }

    @Test
    void emptyCanLookingElsewhereStaysEmpty() {
        // Dirt over the water: the ray stops at the dirt.
        w.level.setBlockAndUpdate(new BlockPos(0, 62, 0), Blocks.WATER.defaultBlockState());
        w.level.setBlockAndUpdate(WATER, Blocks.DIRT.defaultBlockState());
        w.player.setXRot(90);
        // The use must leave this same stack in the main hand.
        ItemStack can = w.hold(ModItems.WATERING_CAN_EMPTY.get());

        // The result is PASS, not FAIL; the message is still sent and the water under the dirt
        // stays.
        assertEquals(InteractionResult.PASS, rightClick(w.player));

        assertEquals(EMPTY, w.lastMessage());
        assertSame(can, w.player.getMainHandItem());
        assertSame(Blocks.WATER, w.level.getBlockState(new BlockPos(0, 62, 0)).getBlock());
        assertEquals(0, sounds(SoundEvents.BUCKET_FILL));
    }

    @Test
    void heldCanGrowsOneCropEveryFifteenthTickForOneWater() {
        crops(0);
        ItemStack can = w.hold(ModItems.WATERING_CAN.get());

        rightClick(w.player);
        assertTrue(w.player.isUsingItem());

        // Fifteen ticks bring no growth and use no water; the first watering comes on the
        // sixteenth tick.
        w.tick(15);
        assertEquals(0, totalAge());
        assertEquals(0, can.getDamageValue());

        w.tick(1);
        int grown = totalAge();
        // The test accepts a total of 2 to 5, the growth of a single crop.
        assertTrue(grown >= 2 && grown <= 5, "one bone-meal growth, was " + grown);
        assertEquals(1, can.getDamageValue());
        assertEquals(1, sounds(SoundEvents.BONE_MEAL_USE));

        // At tick 31 a second watering costs a second point, and use goes on.
        w.tick(15);
        assertTrue(totalAge() > grown);
        assertEquals(2, can.getDamageValue());
        assertTrue(w.player.isUsingItem());
    }

    @Test
    void fullyGrownCropsCostNoWater() {
        // All nine are at max age, so nothing can grow.
        crops(CropBlock.MAX_AGE);
        ItemStack can = w.hold(ModItems.WATERING_CAN.get());
        rightClick(w.player);

        // The 46 ticks cover the would-be waterings at ticks 16, 31 and 46; none uses water or
        // plays the sound.
        w.tick(46);

        assertEquals(0, can.getDamageValue());
        assertEquals(0, sounds(SoundEvents.BONE_MEAL_USE));
        assertTrue(w.player.isUsingItem());
    }

    @Test
    void waterSourceRefillsOnlyACanThatIsNotFull() {
        lookDownAtWater();
        w.hold(ModItems.WATERING_CAN.get());
        // A full can (damage 0) goes into use and leaves the source in place.
        rightClick(w.player);
        assertSame(Blocks.WATER, w.level.getBlockState(WATER).getBlock(), "a full can leaves the source");
        assertEquals(0, sounds(SoundEvents.BUCKET_FILL));

        w.player.stopUsingItem();
        ItemStack can = w.hold(ModItems.WATERING_CAN.get());
        // Damage 31 is the point at which the can counts as out of water.
        can.setDamageValue(31);
        rightClick(w.player);

        // Refilling resets the same stack to damage 0, and the can then goes into use.
        assertEquals(0, can.getDamageValue());
        assertTrue(w.level.getBlockState(WATER).isAir());
        assertEquals(1, sounds(SoundEvents.BUCKET_FILL));
        assertSame(can, w.player.getMainHandItem());
        assertTrue(w.player.isUsingItem());
    }

    @Test
    void outsideTheOverworldTheCanFails() {
        // A Nether level with a player placed in it.
        ServerLevel nether = w.server.createLevel(Level.NETHER, 1L);
        ServerPlayer player = new ServerPlayer(w.server, nether, "nether");
        w.server.getPlayerList().addPlayer(player);
        player.setPos(0.5, 64, 0.5);
        ItemStack can = new ItemStack(ModItems.WATERING_CAN.get());
        player.getInventory().setItem(player.getInventory().selected, can);

        assertEquals(InteractionResult.FAIL, rightClick(player));

        assertEquals("This item only works in the Overworld.", player.messages.get(player.messages.size() - 1).getString());
        assertFalse(player.isUsingItem());
        assertSame(can, player.getMainHandItem());
    }

    @Test
    void lastWaterEmptiesTheCan() {
        crops(0);
        ItemStack can = w.hold(ModItems.WATERING_CAN.get());
        // From damage 30, the watering at tick 16 reaches 31; the attempt at tick 31 finds no
        // water, ends the use and swaps in the empty can.
        can.setDamageValue(30);
        rightClick(w.player);

        w.tick(16);
        assertEquals(31, can.getDamageValue());
        assertTrue(w.player.isUsingItem());

        w.tick(15);
        assertEquals(EMPTY, w.lastMessage());
        assertFalse(w.player.isUsingItem());
        assertSame(ModItems.WATERING_CAN_EMPTY.get(), w.player.getMainHandItem().getItem());

        // Right-clicking a can already at its last point: the same, at once.
        can = w.hold(ModItems.WATERING_CAN.get());
        can.setDamageValue(31);
        // The old messages are cleared so the check sees only this click's message.
        w.player.messages.clear();
        assertEquals(InteractionResult.FAIL, rightClick(w.player));
        assertEquals(EMPTY, w.lastMessage());
        assertFalse(w.player.isUsingItem());
        assertSame(ModItems.WATERING_CAN_EMPTY.get(), w.player.getMainHandItem().getItem());
    }

    @Test
    void canInTheOffHandEmptiesThereAndTheMainHandKeepsItsItem() {
        crops(0);
        ItemStack locator = w.hold(ModItems.SPAWNER_LOCATOR.get());
        // A can at 30 empties on its second watering within the 31 ticks, and one at 31 empties at
        // once; only the off hand changes.
        for (int damage : new int[] {30, 31}) {
            ItemStack can = new ItemStack(ModItems.WATERING_CAN.get());
            can.setDamageValue(damage);
            w.player.setItemInHand(InteractionHand.OFF_HAND, can);
            w.player.gameMode.useItem(w.player, w.level, can, InteractionHand.OFF_HAND);
            w.tick(31);

            assertEquals(EMPTY, w.lastMessage());
            assertSame(locator, w.player.getMainHandItem());
            assertSame(ModItems.WATERING_CAN_EMPTY.get(), w.player.getItemInHand(InteractionHand.OFF_HAND).getItem());
        }
    }
}
