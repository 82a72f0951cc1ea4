package fi.teldeno.usefultools.quilt.client;

import com.mojang.blaze3d.systems.RenderSystem;

import fi.teldeno.usefultools.item.MultiBlockPickaxeItem;

import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.class_761;

import org.quiltmc.loader.api.ModContainer;
import org.quiltmc.qsl.base.api.entrypoint.client.ClientModInitializer;

public final class UsefulToolsModQuiltClient implements ClientModInitializer {

    private final Random random = new Random();

    @Override
    public void onInitializeClient(ModContainer mod) {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The tick also runs when no player exists, so stop before reading any player field.
            if (client.field_1724 == null) {
                return;
            }
            if (!client.field_1724.field_6252) {
                return;
            }
            var stack = client.field_1724.method_6047();
            if (!(stack.method_7909() instanceof MultiBlockPickaxeItem hammer)) {
                return;
            }
            // Sneaking turns off the particles, just as it turns off the outlines below.
            if (client.field_1724.method_18276()) {
                return;
            }
            // Only spawn particles on some ticks while swinging
            if (random.nextFloat() > 0.3F) {
                return;
            }
            hammer.addParticlesToBlockFaces(stack, client.field_1724);
        });

        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            class_746 player = class_310.method_1551().field_1724;
            if (player == null) {
                return;
            }
            class_1799 stack = player.method_6047();
            var item = stack.method_7909();
            if (!(item instanceof MultiBlockPickaxeItem hammer)) {
                return;
            }
            // Sneaking hides the outlines, matching the tick handler above.
            if (player.method_18276()) {
                return;
            }
            var blocks = hammer.getBlocksToHighlight(stack, player);
            if (blocks.isEmpty()) {
                return;
            }

            renderHighlights(context, blocks);
        });
    }

    private static void renderHighlights(WorldRenderContext context, List<class_2338> blocks) {
        class_4587 matrixStack = context.matrixStack();
        class_4597 vertexConsumers = context.consumers();

        // The context may supply no matrix stack or consumers, and then nothing is drawn.
        if (matrixStack == null || vertexConsumers == null) {
            return;
        }

        class_4184 camera = context.camera();
        var camPos = camera.method_19326();

        class_4588 lines = vertexConsumers.getBuffer(class_1921.method_23594());
        // Line width is global render state and is set back to 1.0 after the loop.
        RenderSystem.lineWidth(0.5F);

        // This is paired with method_22909 at the end. Returning between the two would leave the
        // camera offset on the shared stack. Shifting by the negative camera position lets the
        // world-space block boxes be drawn relative to the camera.
        matrixStack.method_22903();
        matrixStack.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);

        for (class_2338 pos : blocks) {
            // Slightly enlarged so the outline isn't hidden by the block faces
            class_238 aabb = new class_238(pos).method_1014(0.001);

            // Each box is drawn as dark grey (0.2 per channel) at half alpha.
            class_761.method_22980(
                matrixStack,
                lines,
                aabb.field_1323, aabb.field_1322, aabb.field_1321,
                aabb.field_1320, aabb.field_1325, aabb.field_1324,
                0.2F, 0.2F, 0.2F, 0.5F
            );
        }

        matrixStack.method_22909();
        RenderSystem.lineWidth(1.0F);
    }
}
