// Stand-in for Blaze3D's com.mojang.blaze3d.systems.RenderSystem (Mojang names); not the real game.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static float shaderLineWidth = 1.0F;

    private RenderSystem() {
    }

    public static void lineWidth(float width) {
        shaderLineWidth = width;
    }

    public static float getShaderLineWidth() {
        return shaderLineWidth;
    }
}
