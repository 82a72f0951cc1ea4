// Stand-in for Fabric API's net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext; not the real library.
package net.fabricmc.fabric.api.client.rendering.v1;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;

import org.jetbrains.annotations.Nullable;

/**
 * Fabric API's context has many more accessors.
 */
public interface WorldRenderContext {
    @Nullable
    PoseStack matrixStack();

    @Nullable
    MultiBufferSource consumers();

    Camera camera();
}
