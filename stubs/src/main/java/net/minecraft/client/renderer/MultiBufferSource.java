// Stand-in for Minecraft 1.21.3's net.minecraft.client.renderer.MultiBufferSource (Mojang names); not the real game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

@FunctionalInterface
public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);
}
