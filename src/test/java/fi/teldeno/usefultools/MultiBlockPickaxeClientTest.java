/*
 * Tests the client-side pickaxe behaviour that the Fabric and Quilt client entry points both
 * register: particles on the ring around the looked-at block during end-of-tick events, and
 * outline boxes drawn after translucent rendering. startClients starts the common mod, then each
 * client entry point once, so every test sees one Fabric and one Quilt handler on the shared
 * invokers. Each test builds its own client level with joinWallWorld, which sets Minecraft's
 * static player and level. leaveWorld clears those and the static drawn-box list after every test.
 */
package fi.teldeno.usefultools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import fi.teldeno.usefultools.fabric.client.UsefulToolsModFabricClient;
import fi.teldeno.usefultools.init.ModItems;
import fi.teldeno.usefultools.quilt.client.UsefulToolsModQuiltClient;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.quiltmc.loader.api.ModContainer;

/** The client side as Fabric's and Quilt's client entry points join it: the client tick and the world render. */
class MultiBlockPickaxeClientTest {
    /**
     * Keeps the client initializers from running twice in one JVM, since a second run would add
     * more handlers to the same invokers.
     */
    private static boolean clientsStarted;

    /**
     * Overrides nothing; it serves only as an identity, so the outline test can check with
     * assertSame that boxes went to this consumer.
     */
    private final VertexConsumer lines = new VertexConsumer() {
    };
    /**
     * Only RenderType.lines() gets a consumer and any other type gets null, so a box drawn through
     * another render type fails the assertSame check.
     */
    private final MultiBufferSource buffers = type -> type == RenderType.lines() ? lines : null;

    @BeforeAll
    static synchronized void startClients() {
        // startMod runs its body at most once per JVM, so calling it here as well as from
        // TestWorld does not register the common mod twice.
        TestWorld.startMod();
        // The particle counts 0, 7 and 14 depend on exactly two handlers, one per loader, so this
        // block must add them only once.
        if (!clientsStarted) {
            new UsefulToolsModFabricClient().onInitializeClient();
            new UsefulToolsModQuiltClient().onInitializeClient(ModContainer.of(UsefulTools.MODID));
            clientsStarted = true;
        }
    }

    @AfterEach
    void leaveWorld() {
        Minecraft.getInstance().player = null;
        Minecraft.getInstance().level = null;
        // DRAWN_BOXES is static and keeps growing across render calls, so it is emptied here or
        // later tests would count earlier boxes.
        LevelRenderer.DRAWN_BOXES.clear();
    }

    /**
     * A client level with a 3x3 stone wall at z = 2, obsidian at its top east corner, and a local player at
     * (0.5, 64, 0.5) holding the pickaxe and looking south at the wall's centre.
     */
    private static LocalPlayer joinWallWorld() {
        // The true argument gives a client-side level, the kind the client handlers read through
        // Minecraft.getInstance().level.
        Level level = new Level(true, Level.OVERWORLD);
        for (int x = -1; x <= 1; x++) {
            for (int y = 64; y <= 66; y++) {
                level.setBlockAndUpdate(new BlockPos(x, y, 2), Blocks.STONE.defaultBlockState());
            }
        }
        // With obsidian in the top east corner, 7 of the 8 ring blocks around the centre can be
        // broken, which is the 7 the particle test counts in.
        level.setBlockAndUpdate(new BlockPos(1, 66, 2), Blocks.OBSIDIAN.defaultBlockState());
        LocalPlayer player = new LocalPlayer(level, "client");
        // The player stands 1.5 blocks north of the wall. At the default rotation the eye ray runs
        // south and hits the north face of (0, 65, 2).
        player.setPos(0.5, 64, 0.5);
        player.getInventory().setItem(player.getInventory().selected, new ItemStack(ModItems.MULTIBLOCK_IRON_PICKAXE.get()));
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().level = level;
        return player;
    }

    /**
     * Calls the event invoker directly, which reaches every registered handler. It returns how
     * many particles were added, not the total, because level.particles keeps what earlier ticks
     * added.
     */
    private static int particlesAfterTicks(Level level, int ticks) {
        int before = level.particles.size();
        for (int i = 0; i < ticks; i++) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Minecraft.getInstance());
        }
        return level.particles.size() - before;
    }

    /**
     * The pose stack may be null, which one rejection case uses. camera() makes a new Camera at
     * the given position on each call.
     */
    private WorldRenderContext context(PoseStack poseStack, Vec3 camera) {
        return new WorldRenderContext() {
            public PoseStack matrixStack() { return poseStack; }
            public MultiBufferSource consumers() { return buffers; }
            public Camera camera() { return new Camera(camera); }
        };
    }

    @Test
    void swingingPutsParticlesOnTheRingFacesOnSomeTicks() {
        LocalPlayer player = joinWallWorld();
        player.swinging = true;

        // Each of the two handlers (Fabric's and Quilt's) adds the 7 breakable ring blocks' particles on about 30% of ticks.
        Set<Integer> perTick = new HashSet<>();
        // If both handlers fire on about 9% of ticks, the chance that 200 ticks never show 14 is
        // about 0.91^200, well under one in ten million.
        for (int i = 0; i < 200; i++) {
            perTick.add(particlesAfterTicks(player.level(), 1));
        }
        // Each handler adds either all seven ring particles or none, so any count that is not a
        // multiple of 7 fails.
        assertTrue(perTick.containsAll(Set.of(0, 7, 14)) && perTick.stream().allMatch(n -> n % 7 == 0),
                "none, one handler's or both handlers' particles: " + perTick);

        Set<BlockPos> faces = new HashSet<>();
        // This walks the particles from all 200 ticks, because the level keeps every particle the
        // handlers added.
        for (var p : player.level().particles) {
            // A z speed of -0.1 moves the particle north, back toward the player.
            assertEquals(1.9, p.z(), 1e-6, "0.1 out of the north faces");
            assertEquals(-0.1, p.zSpeed(), 1e-9);
            assertEquals(Blocks.STONE, ((BlockParticleOption) p.options()).getState().getBlock());
            // Particle z is 1.9, which would floor into block z 1, so the face is found from x and
            // y with z fixed at the wall's 2.
            faces.add(BlockPos.containing(p.x(), p.y(), 2));
        }
        // The centre (0, 65, 2) and the obsidian (1, 66, 2) are missing, which leaves the seven
        // stone ring blocks.
        assertEquals(Set.of(new BlockPos(-1, 64, 2), new BlockPos(0, 64, 2), new BlockPos(1, 64, 2), new BlockPos(-1, 65, 2),
                new BlockPos(1, 65, 2), new BlockPos(-1, 66, 2), new BlockPos(0, 66, 2)), faces);
    }

    @Test
    void noParticlesWithoutSwingingWhileSneakingOrWithoutPlayer() {
        LocalPlayer player = joinWallWorld();
        assertEquals(0, particlesAfterTicks(player.level(), 100), "not swinging");

        player.swinging = true;
        player.setShiftKeyDown(true);
        assertEquals(0, particlesAfterTicks(player.level(), 100), "sneaking");

        player.setShiftKeyDown(false);
        Minecraft.getInstance().player = null;
        assertEquals(0, particlesAfterTicks(player.level(), 100), "no player");
    }

    @Test
    void outlineDrawsOneGrownBoxPerHighlightedBlock() {
        LocalPlayer player = joinWallWorld();
        // With the bottom west stone gone, 8 ring blocks minus this air and the obsidian leave the
        // 6 the test expects.
        player.level().setBlockAndUpdate(new BlockPos(-1, 64, 2), Blocks.AIR.defaultBlockState());
        Vec3 cam = player.getEyePosition();
        PoseStack poseStack = new PoseStack();

        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(context(poseStack, cam));

        // The outline handler and this call must agree in order as well as in count, since boxes
        // are matched by index.
        List<BlockPos> highlighted = ModItems.MULTIBLOCK_IRON_PICKAXE.get().getBlocksToHighlight(player.getMainHandItem(), player);
        assertEquals(6, highlighted.size());
        assertEquals(highlighted.size(), LevelRenderer.DRAWN_BOXES.size());
        for (int i = 0; i < highlighted.size(); i++) {
            BlockPos pos = highlighted.get(i);
            LevelRenderer.LineBox box = LevelRenderer.DRAWN_BOXES.get(i);
            // Each box grows 0.001 on every side and is shifted by the camera. For (1, 65, 2) with
            // camera x 0.5, minX is 1 - 0.001 - 0.5 = 0.499 and maxX is 2.001 - 0.5 = 1.501.
            assertArrayEquals(new double[] {pos.getX() - 0.001 - cam.x, pos.getY() - 0.001 - cam.y, pos.getZ() - 0.001 - cam.z,
                    pos.getX() + 1.001 - cam.x, pos.getY() + 1.001 - cam.y, pos.getZ() + 1.001 - cam.z},
                    new double[] {box.minX(), box.minY(), box.minZ(), box.maxX(), box.maxY(), box.maxZ()}, 1e-9);
            assertEquals(0.5F, box.lineWidth());
            assertSame(lines, box.consumer());
        }
        // Afterwards the shader line width must be 1.0 again, the pose stack popped back to depth
        // 0 and no translation left behind, so nothing from the outline carries into later
        // rendering.
        assertEquals(1.0F, RenderSystem.getShaderLineWidth());
        assertEquals(0, poseStack.depth());
        Vec3 left = poseStack.translation();
        // The sum of absolute components is zero only if each axis is zero.
        assertEquals(0, Math.abs(left.x) + Math.abs(left.y) + Math.abs(left.z));
    }

    @Test
    void noOutlineWithoutPickaxeWhileSneakingWithoutPoseStackOrPlayer() {
        LocalPlayer player = joinWallWorld();
        Vec3 cam = player.getEyePosition();

        // Each of the four render calls below exercises one rejection on its own: sneaking, a null
        // pose stack, a non-pickaxe item and no player. One stray box from any of them fails the
        // final check.
        player.setShiftKeyDown(true);
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(context(new PoseStack(), cam));
        player.setShiftKeyDown(false);
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(context(null, cam));
        // Shears replace the pickaxe in the selected slot while the player is no longer sneaking,
        // so only the item differs.
        player.getInventory().setItem(player.getInventory().selected, new ItemStack(ModItems.MULTI_SHEARS.get()));
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(context(new PoseStack(), cam));
        Minecraft.getInstance().player = null;
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(context(new PoseStack(), cam));

        assertEquals(List.of(), LevelRenderer.DRAWN_BOXES);
    }
}
