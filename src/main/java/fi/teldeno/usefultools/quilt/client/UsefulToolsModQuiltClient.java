/*
 * Adds two client-side effects for a player holding a MultiBlockPickaxeItem in the main hand while
 * not sneaking. At the end of each client tick, a swinging player sometimes gets particles from
 * the item's addParticlesToBlockFaces. After translucent world rendering, the item's
 * getBlocksToHighlight list is drawn as thin, half-transparent grey outline boxes through
 * renderHighlights. The Random field is shared state used only by the tick callback.
 */
package fi.teldeno.usefultools.quilt.client;

import com.mojang.blaze3d.systems.RenderSystem;

import fi.teldeno.usefultools.item.MultiBlockPickaxeItem;

import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Camera;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;

import org.quiltmc.loader.api.ModContainer;
import org.quiltmc.qsl.base.api.entrypoint.client.ClientModInitializer;

public final class UsefulToolsModQuiltClient implements ClientModInitializer {

    /**
     * nextFloat returns a value in [0, 1), so the check at the 0.3 threshold returns early on
     * roughly 70% of swinging ticks and spawns particles on about 30%.
     */
    private final Random random = new Random();

    @Override
    public void onInitializeClient(ModContainer mod) {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The player is null whenever no world is loaded, so this must come before any access
            // to swinging or the held item.
            if (client.player == null) {
                return;
            }
            if (!client.player.swinging) {
                return;
            }
            var stack = client.player.getMainHandItem();
            if (!(stack.getItem() instanceof MultiBlockPickaxeItem hammer)) {
                return;
            }
            // The same sneak check is repeated in the render callback, so particles and highlights
            // switch off together.
            if (client.player.isShiftKeyDown()) {
                return;
            }
            // Only spawn particles on some ticks while swinging
            if (random.nextFloat() > 0.3F) {
                return;
            }
            hammer.addParticlesToBlockFaces(stack, client.player);
        });

        // This runs every frame and reads the player from the Minecraft singleton rather than from
        // the render context.
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            LocalPlayer player = Minecraft.getInstance().player;
            if (player == null) {
                return;
            }
            ItemStack stack = player.getMainHandItem();
            var item = stack.getItem();
            if (!(item instanceof MultiBlockPickaxeItem hammer)) {
                return;
            }
            if (player.isShiftKeyDown()) {
                return;
            }
            var blocks = hammer.getBlocksToHighlight(stack, player);
            // An empty list returns before renderHighlights, so no line buffer is fetched and the
            // global line width is left unchanged.
            if (blocks.isEmpty()) {
                return;
            }

            renderHighlights(context, blocks);
        });
    }

    private static void renderHighlights(WorldRenderContext context, List<BlockPos> blocks) {
        PoseStack matrixStack = context.matrixStack();
        MultiBufferSource vertexConsumers = context.consumers();

        // This exits before pushPose, so a missing stack or buffer source never leaves the pose
        // stack unbalanced.
        if (matrixStack == null || vertexConsumers == null) {
            return;
        }

        Camera camera = context.camera();
        var camPos = camera.getPosition();

        VertexConsumer lines = vertexConsumers.getBuffer(RenderType.lines());
        // The line width is global render state and is restored at the end of the method.
        RenderSystem.lineWidth(0.5F);

        // This is paired with popPose at the end. Returning between the two would leave the
        // camera offset on the shared stack. Shifting by the negative camera position lets the
        // world-space block boxes be drawn relative to the camera.
        matrixStack.pushPose();
        matrixStack.translate(-camPos.x, -camPos.y, -camPos.z);

        for (BlockPos pos : blocks) {
            // Slightly enlarged so the outline isn't hidden by the block faces
            AABB aabb = new AABB(pos).inflate(0.001);

            // Each box runs from the block corner to one block further on each axis, plus 0.001.
            // For example, pos (3, 64, -2) gives min (2.999, 63.999, -2.001) and max (4.001,
            // 65.001, -0.999). The colour is dark grey at alpha 0.5.
            LevelRenderer.renderLineBox(
                matrixStack,
                lines,
                aabb.minX, aabb.minY, aabb.minZ,
                aabb.maxX, aabb.maxY, aabb.maxZ,
                0.2F, 0.2F, 0.2F, 0.5F
            );
        }

        matrixStack.popPose();
        // This resets the line width to 1.0 rather than to whatever it was before this method set
        // it.
        RenderSystem.lineWidth(1.0F);
    }
}
