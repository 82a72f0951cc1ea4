// Stand-in for Minecraft 1.21.3's net.minecraft.client.renderer.LevelRenderer (Mojang names); not the real game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

public class LevelRenderer {
    /** Stand-in's own: every line box drawn, in order, for the launcher and the tests to read (and clear). */
    public static final List<LineBox> DRAWN_BOXES = new ArrayList<>();

    private LevelRenderer() {
    }

    /** Records the box moved by the pose's current translation, with its colour and the line width in force. */
    public static void renderLineBox(PoseStack poseStack, VertexConsumer consumer, double minX, double minY, double minZ,
            double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha) {
        // Only the translation applies here; the game uses the whole pose matrix, rotation and
        // scale included.
        Vec3 t = poseStack.translation();
        DRAWN_BOXES.add(new LineBox(consumer, minX + t.x, minY + t.y, minZ + t.z, maxX + t.x, maxY + t.y, maxZ + t.z,
                red, green, blue, alpha, RenderSystem.getShaderLineWidth()));
    }

    /** Stand-in's own: one drawn box, in the pose's (camera-relative) coordinates. */
    public record LineBox(VertexConsumer consumer, double minX, double minY, double minZ, double maxX, double maxY,
            double maxZ, float red, float green, float blue, float alpha, float lineWidth) {
    }
}
