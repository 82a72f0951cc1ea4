/*
 * Server-side tests of the multiblock pickaxes. Breaking the block the player looks at also breaks
 * the 3x3 ring in the plane of the hit face, and each broken block gives its drop and costs one
 * point of damage. Each test builds a fresh TestWorld, places blocks, sets the player's pitch and
 * yaw, puts a pickaxe in hand and breaks a block through the server game mode. The tests cover
 * crouching, hardness limits, rays that miss, the highlight list the client outline uses, and the
 * NeoForge break-event handler.
 */
package fi.teldeno.usefultools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fi.teldeno.usefultools.event.ServerBlockBreakEventHandler;
import fi.teldeno.usefultools.init.ModItems;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.Test;

class MultiBlockPickaxeTest {
    /**
     * The centre of the wall, the block the level south-facing eye ray hits.
     */
    private static final BlockPos TARGET = new BlockPos(0, 65, 2);

    /** A 3x3 stone wall at z = 2 in front of the player, who looks south at its centre (the north face). */
    private static TestWorld wallWorld() {
        TestWorld w = new TestWorld();
        w.fill(Blocks.STONE, -1, 64, 2, 1, 66, 2);
        // Pitch 0 looks level, and yaw 0 faces south toward +z, where the wall stands.
        w.player.setXRot(0);
        w.player.setYRot(0);
        return w;
    }

    private static Block at(TestWorld w, int x, int y, int z) {
        return w.level.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    /**
     * Adds up stack counts, so a stack of several items counts in full and not as one entity.
     */
    private static int dropped(TestWorld w) {
        return w.drops().stream().mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void breakingTheFaceBreaksTheRingAroundIt() {
        // All five tiers run the same scenario, each in its own fresh world.
        for (var pickaxe : List.of(ModItems.MULTIBLOCK_STONE_PICKAXE, ModItems.MULTIBLOCK_IRON_PICKAXE, ModItems.MULTIBLOCK_GOLD_PICKAXE,
                ModItems.MULTIBLOCK_DIAMOND_PICKAXE, ModItems.MULTIBLOCK_NETHERITE_PICKAXE)) {
            TestWorld w = wallWorld();
            ItemStack stack = w.hold(pickaxe.get());

            assertTrue(w.player.gameMode.destroyBlock(TARGET));

            for (int x = -1; x <= 1; x++) {
                for (int y = 64; y <= 66; y++) {
                    assertEquals(Blocks.AIR, at(w, x, y, 2), pickaxe.getId() + " at " + x + "," + y);
                }
            }
            // 9 is the centre plus its 8 ring blocks, and each costs one point of damage.
            assertEquals(9, dropped(w), pickaxe.getId().toString());
            assertEquals(9, stack.getDamageValue(), pickaxe.getId().toString());
        }
    }

    @Test
    void crouchingBreaksOnlyTheOneBlock() {
        TestWorld w = wallWorld();
        ItemStack stack = w.hold(ModItems.MULTIBLOCK_IRON_PICKAXE.get());
        // Sneaking turns the ring off, so only the target breaks and the east neighbour stays
        // stone.
        w.player.setShiftKeyDown(true);

        w.player.gameMode.destroyBlock(TARGET);

        assertEquals(Blocks.AIR, at(w, 0, 65, 2));
        assertEquals(Blocks.STONE, at(w, 1, 65, 2));
        assertEquals(1, dropped(w));
        assertEquals(1, stack.getDamageValue());
    }

    @Test
    void theRingLiesInThePlaneOfEachFace() {
        // pitch, yaw, the corners of the 3x3 around the target, the target
        int[][] cases = {
                {0, 0, -1, 64, 2, 1, 66, 2, 0, 65, 2},        // north face
                {0, 180, -1, 64, -2, 1, 66, -2, 0, 65, -2},   // south face
                {0, 90, -2, 64, -1, -2, 66, 1, -2, 65, 0},    // east face
                {0, -90, 2, 64, -1, 2, 66, 1, 2, 65, 0},      // west face
                {90, 0, -1, 62, -1, 1, 62, 1, 0, 62, 0},      // top
                {-90, 0, -1, 67, -1, 1, 67, 1, 0, 67, 0}};    // bottom
        // Each row gives pitch and yaw, then two opposite corners of the 3x3 to fill, then the
        // target. For example, yaw 90 faces west, so the ray hits the east face of (-2, 65, 0) and
        // the ring spans y and z. Pitch 90 looks down onto the top of (0, 62, 0) and spans x and
        // z.
        for (int[] c : cases) {
            TestWorld w = new TestWorld();
            w.fill(Blocks.STONE, c[2], c[3], c[4], c[5], c[6], c[7]);
            w.player.setXRot(c[0]);
            w.player.setYRot(c[1]);
            w.hold(ModItems.MULTIBLOCK_IRON_PICKAXE.get());

            w.player.gameMode.destroyBlock(new BlockPos(c[8], c[9], c[10]));

            // Only the 3x3 holds stone, so 9 drops mean the ring lay in the plane of the hit face.
            // A ring in any other plane would reach air.
            assertEquals(9, dropped(w), "pitch " + c[0] + " yaw " + c[1]);
        }
    }

    @Test
    void harderBlocksAndBedrockStayAndDirtGoesWithDirt() {
        TestWorld w = wallWorld();
        // The obsidian sits at a ring corner, while bedrock and dirt replace the two bottom
        // corners.
        w.fill(Blocks.OBSIDIAN, 1, 66, 2, 1, 66, 2);
        w.fill(Blocks.BEDROCK, -1, 64, 2, -1, 64, 2);
        w.fill(Blocks.DIRT, 1, 64, 2, 1, 64, 2);
        w.hold(ModItems.MULTIBLOCK_IRON_PICKAXE.get());

        w.player.gameMode.destroyBlock(TARGET);

        assertEquals(Blocks.OBSIDIAN, at(w, 1, 66, 2));
        assertEquals(Blocks.BEDROCK, at(w, -1, 64, 2));
        // Nine blocks less the obsidian and the bedrock leave 7.
        assertEquals(7, dropped(w), "the centre, five stones and the softer dirt");

        // In this wall the centre is dirt, so hardness is judged against dirt. Grass and the path
        // still break, while the stone at the top centre stays, giving 9 - 1 = 8 drops.
        TestWorld d = wallWorld();
        d.fill(Blocks.DIRT, -1, 64, 2, 1, 66, 2);
        d.fill(Blocks.GRASS_BLOCK, 1, 65, 2, 1, 65, 2);
        d.fill(Blocks.DIRT_PATH, -1, 65, 2, -1, 65, 2);
        d.fill(Blocks.STONE, 0, 66, 2, 0, 66, 2);
        d.hold(ModItems.MULTIBLOCK_IRON_PICKAXE.get());

        d.player.gameMode.destroyBlock(TARGET);

        assertEquals(Blocks.AIR, at(d, 1, 65, 2), "grass, harder than dirt, still goes");
        assertEquals(Blocks.AIR, at(d, -1, 65, 2), "so does the path");
        assertEquals(Blocks.STONE, at(d, 0, 66, 2));
        assertEquals(8, dropped(d));
    }

    @Test
    void noRingWhenTheRayHitsAnotherBlockOrNothing() {
        TestWorld w = wallWorld();
        w.hold(ModItems.MULTIBLOCK_IRON_PICKAXE.get());
        // The eye ray still hits (0, 65, 2), so breaking the block below it gives no ring. The
        // ring applies only when the broken block is the one the ray hits.
        w.player.gameMode.destroyBlock(new BlockPos(0, 64, 2));
        assertEquals(1, dropped(w), "looking at the centre, breaking the block below it");

        TestWorld sky = wallWorld();
        sky.hold(ModItems.MULTIBLOCK_IRON_PICKAXE.get());
        // Pitch -90 looks straight up, so the ray from (0.5, 64, 0.5) hits no block.
        sky.player.setXRot(-90);
        sky.player.gameMode.destroyBlock(TARGET);
        assertEquals(1, dropped(sky), "looking at the sky");
    }

    @Test
    void highlightIsTheRingLessAirAndHarderBlocks() {
        TestWorld w = wallWorld();
        w.fill(Blocks.OBSIDIAN, 1, 66, 2, 1, 66, 2);
        // The list leaves out the centre, the air gap and the obsidian, so 8 - 2 = 6 blocks
        // remain. It is compared as a set because only membership is checked here.
        w.fill(Blocks.AIR, -1, 64, 2, -1, 64, 2);
        ItemStack stack = w.hold(ModItems.MULTIBLOCK_IRON_PICKAXE.get());
        var pickaxe = ModItems.MULTIBLOCK_IRON_PICKAXE.get();

        assertEquals(Set.of(new BlockPos(-1, 65, 2), new BlockPos(1, 65, 2), new BlockPos(0, 64, 2), new BlockPos(0, 66, 2),
                new BlockPos(-1, 66, 2), new BlockPos(1, 64, 2)), Set.copyOf(pickaxe.getBlocksToHighlight(stack, w.player)));

        w.player.setShiftKeyDown(true);
        assertEquals(List.of(), pickaxe.getBlocksToHighlight(stack, w.player), "crouching");
        w.player.setShiftKeyDown(false);
        w.player.setXRot(-90);
        assertEquals(List.of(), pickaxe.getBlocksToHighlight(stack, w.player), "looking at nothing");
    }

    @Test
    void neoForgeHandlerBreaksTheRingAndStartsTheShears() {
        // These checks cover the annotation values. The test below registers the class on the game
        // bus by hand and unregisters it in finally, so no other test sees the handler.
        EventBusSubscriber subscriber = ServerBlockBreakEventHandler.class.getAnnotation(EventBusSubscriber.class);
        assertEquals(EventBusSubscriber.Bus.GAME, subscriber.bus());
        assertEquals(UsefulTools.MODID, subscriber.modid());
        NeoForge.EVENT_BUS.register(ServerBlockBreakEventHandler.class);
        try {
            TestWorld w = wallWorld();
            ItemStack stack = w.hold(ModItems.MULTIBLOCK_IRON_PICKAXE.get());
            // The event is posted directly, without destroyBlock. The handler's work alone shows:
            // the target stays while the 8 ring blocks drop and cost 8 damage.
            NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(w.level, TARGET, w.level.getBlockState(TARGET), w.player));
            assertEquals(Blocks.STONE, at(w, 0, 65, 2), "the event itself leaves the broken block to the game");
            assertEquals(8, dropped(w));
            assertEquals(8, stack.getDamageValue());

            TestWorld s = new TestWorld();
            // Leaves fill the target and its east neighbour.
            s.fill(Blocks.OAK_LEAVES, 0, 65, 2, 1, 65, 2);
            s.hold(ModItems.MULTI_SHEARS.get());
            // The same handler also serves the shears. One drop comes right away, and the
            // neighbour goes only after server ticks, so the shears finish their work over later
            // ticks.
            NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(s.level, TARGET, s.level.getBlockState(TARGET), s.player));
            assertEquals(1, dropped(s));
            s.tick(3);
            assertEquals(Blocks.AIR, at(s, 1, 65, 2));
            assertEquals(2, dropped(s));
        } finally {
            NeoForge.EVENT_BUS.unregister(ServerBlockBreakEventHandler.class);
        }
    }
}
