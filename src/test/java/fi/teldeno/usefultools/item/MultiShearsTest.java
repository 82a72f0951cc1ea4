/*
 * Exercises the multi shears, each test in a new TestWorld. Using them on a block reports how many
 * blocks of the same kind are connected to it. Breaking a block by default breaks the rest of that
 * group in batches on later ticks, nearest first, at one durability point a block. Creative mode
 * breaks the group at no cost, and selecting another item halts it. Using them on a sheep shears a
 * crowd of ready sheep close by.
 */
package fi.teldeno.usefultools.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import fi.teldeno.usefultools.TestWorld;
import fi.teldeno.usefultools.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class MultiShearsTest {
    /**
     * The block these tests click or break, and the low corner of the box that remaining() counts.
     */
    private static final BlockPos CORNER = new BlockPos(0, 70, 5);

    /**
     * Uses the stack on the top face of pos, hitting the centre of that face, and returns the last
     * message TestWorld reports.
     */
    private static String count(TestWorld w, ItemStack shears, BlockPos pos) {
        w.player.gameMode.useItemOn(w.player, w.level, shears, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false));
        return w.lastMessage();
    }

    /**
     * Counts the given block in the 5x5x5 box x 0..4, y 70..74, z 5..9 (125 spots), which holds
     * every group built here.
     */
    private static int remaining(TestWorld w, Block block) {
        int n = 0;
        for (int x = 0; x < 5; x++) for (int y = 70; y < 75; y++) for (int z = 5; z < 10; z++) {
            n += w.level.getBlockState(new BlockPos(x, y, z)).is(block) ? 1 : 0;
        }
        return n;
    }

    private static Sheep sheep(TestWorld w, double x, double z) {
        Sheep sheep = new Sheep(w.level);
        sheep.setPos(x, 64, z);
        w.level.addFreshEntity(sheep);
        return sheep;
    }

    @Test
    void countTellsTheGroupSizeWithACooldown() {
        TestWorld w = new TestWorld();
        // Six leaves touch two wool blocks at x 3; a count of 6 shows the wool is not part of the
        // group.
        w.fill(Blocks.OAK_LEAVES, 0, 70, 5, 2, 70, 6);
        w.fill(Blocks.WHITE_WOOL, 3, 70, 5, 3, 70, 6);
        ItemStack shears = w.hold(ModItems.MULTI_SHEARS.get());

        assertEquals("Blocks connected: 6", count(w, shears, CORNER));
        // The count puts the shears on a five-tick cooldown, so the next test ticks 5 before
        // counting again.
        assertEquals(5, w.player.getCooldowns().getTicksLeft(shears));
    }

    @Test
    void countSaysOrMoreFromSixtyFour() {
        TestWorld w = new TestWorld();
        ItemStack shears = w.hold(ModItems.MULTI_SHEARS.get());
        // A 4x4x4 cube is exactly 64 cobwebs; removing its far corner leaves 63, one under the
        // cap.
        w.fill(Blocks.COBWEB, 0, 70, 5, 3, 73, 8);
        w.level.removeBlock(new BlockPos(3, 73, 8), false);
        assertEquals("Blocks connected: 63", count(w, shears, CORNER));
        w.tick(5);
        w.fill(Blocks.COBWEB, 3, 73, 8, 3, 73, 8);
        assertEquals("Blocks connected: 64 or more", count(w, shears, CORNER));
    }

    @Test
    void breakingGivesOneAndBreaksTheRestNearestFirstOneABatch() {
        TestWorld w = new TestWorld();
        BlockPos above = CORNER.above();
        // South-east on the same layer, touching the corner only at an edge, so its breaking shows
        // that diagonal blocks join the group.
        BlockPos diagonal = CORNER.south().east();
        for (BlockPos pos : new BlockPos[] {CORNER, above, diagonal}) {
            w.level.setBlockAndUpdate(pos, Blocks.OAK_LEAVES.defaultBlockState());
        }
        ItemStack shears = w.hold(ModItems.MULTI_SHEARS.get());
        assertTrue(w.player.gameMode.destroyBlock(CORNER));
        // The player's one and the block's own drop.
        assertEquals(2, w.drops().size());
        assertTrue(w.drops().stream().allMatch(s -> s.getItem() == Blocks.OAK_LEAVES.asItem()));

        // The above block (distance 1) goes before the diagonal one (about 1.41): it is still
        // there after one tick and gone after two, and the diagonal one is gone by tick four.
        w.tick(1);
        assertTrue(w.level.getBlockState(above).is(Blocks.OAK_LEAVES));
        w.tick(1);
        assertTrue(w.level.getBlockState(above).isAir() && w.level.getBlockState(diagonal).is(Blocks.OAK_LEAVES));
        w.tick(2);
        assertTrue(w.level.getBlockState(diagonal).isAir());
        // Each later block adds one drop, 2 + 2 = 4, and each of the three broken blocks costs one
        // durability point.
        assertEquals(4, w.drops().size());
        assertEquals(3, shears.getDamageValue());
    }

    @Test
    void creativeBreaksTheGroupWithoutDurability() {
        TestWorld w = new TestWorld();
        w.player.setGameMode(GameType.CREATIVE);
        // Three vines in a row along z: all go within ten ticks, each leaves a drop, and the
        // shears take no damage.
        w.fill(Blocks.VINE, 0, 70, 5, 0, 70, 7);
        ItemStack shears = w.hold(ModItems.MULTI_SHEARS.get());
        w.player.gameMode.destroyBlock(CORNER);
        w.tick(10);
        assertEquals(0, remaining(w, Blocks.VINE));
        assertEquals(3, w.drops().size());
        assertEquals(0, shears.getDamageValue());
    }

    @Test
    void switchingItemsStopsTheBreaking() {
        TestWorld w = new TestWorld();
        w.fill(Blocks.OAK_LEAVES, 0, 70, 5, 2, 70, 6);
        w.hold(ModItems.MULTI_SHEARS.get());
        w.player.gameMode.destroyBlock(CORNER);
        // Only two leaves ever break, the clicked one and one more, so after the switch at tick 2,
        // 6 - 2 = 4 remain.
        w.tick(2);
        w.player.getInventory().setItem(1, new ItemStack(ModItems.CHOPPING_TOOL.get()));
        w.player.getInventory().selected = 1;
        w.tick(10);
        assertEquals(4, remaining(w, Blocks.OAK_LEAVES));
    }

    @Test
    void aBigGroupBreaksFourABatchAndAtMostSixtyFourMore() {
        TestWorld w = new TestWorld();
        w.fill(Blocks.WHITE_WOOL, 0, 70, 5, 4, 74, 9);
        ItemStack shears = w.hold(ModItems.MULTI_SHEARS.get());
        w.player.gameMode.destroyBlock(CORNER);
        // After two ticks a batch of four has gone besides the clicked block: 125 - 1 - 4 = 120
        // left.
        w.tick(2);
        assertEquals(125 - 1 - 4, remaining(w, Blocks.WHITE_WOOL));
        // Sixty more ticks leave 125 - 1 - 64 = 60, so 64 blocks at most break after the clicked
        // one; damage 65 is those plus the clicked block.
        w.tick(60);
        assertEquals(125 - 1 - 64, remaining(w, Blocks.WHITE_WOOL));
        assertEquals(65, shears.getDamageValue());
    }

    @Test
    void shearingACrowdShearsEachReadyNeighbour() {
        TestWorld w = new TestWorld();
        ItemStack shears = w.hold(ModItems.MULTI_SHEARS.get());
        // East, south and the shorn one stand 1.1 blocks from the clicked sheep; the far one
        // stands 2.5 away.
        Sheep clicked = sheep(w, 10.5, 10.5);
        Sheep east = sheep(w, 11.6, 10.5);
        Sheep south = sheep(w, 10.5, 11.6);
        Sheep shorn = sheep(w, 9.4, 10.5);
        // Sheared before the click, so it is not ready and must add neither a drop nor damage.
        shorn.shear(w.level, null, shears);
        Sheep far = sheep(w, 13.0, 10.5);
        int wool = w.drops().size();

        shears.interactLivingEntity(w.player, clicked, InteractionHand.MAIN_HAND);

        assertTrue(east.isSheared() && south.isSheared());
        assertFalse(far.isSheared());
        // Two new drops and two damage points match the two ready sheep close by.
        assertEquals(wool + 2, w.drops().size());
        assertEquals(2, shears.getDamageValue());
        assertEquals(5, w.player.getCooldowns().getTicksLeft(shears));
    }

    @Test
    void aSingleNeighbourIsLeftAloneAndACrowdIsShornUpToThirtyThree() {
        TestWorld w = new TestWorld();
        ItemStack shears = w.hold(ModItems.MULTI_SHEARS.get());
        Sheep clicked = sheep(w, 10.5, 10.5);
        Sheep neighbour = sheep(w, 11.6, 10.5);
        // With only one ready sheep close by, nothing is shorn and no damage is taken.
        shears.interactLivingEntity(w.player, clicked, InteractionHand.MAIN_HAND);
        assertFalse(neighbour.isSheared());
        assertEquals(0, shears.getDamageValue());

        List<Sheep> crowd = new ArrayList<>();
        // Forty more sheep on the neighbour's spot make 41 ready sheep close by.
        for (int i = 0; i < 40; i++) {
            crowd.add(sheep(w, 11.6, 10.5));
        }
        shears.interactLivingEntity(w.player, clicked, InteractionHand.MAIN_HAND);
        // Damage stops at 33 although 41 sheep are ready, one point more than the 32 shorn among
        // the 40 new sheep.
        assertEquals(33, shears.getDamageValue());
        assertEquals(32, crowd.stream().filter(Sheep::isSheared).count());
    }
}
