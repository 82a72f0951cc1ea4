// Stand-in for Blaze3D's com.mojang.blaze3d.vertex.VertexConsumer (Mojang names); not the real game.
package com.mojang.blaze3d.vertex;

/** A buffer that vertices are drawn into; the stand-in draws no vertices, LevelRenderer records what was drawn. */
public interface VertexConsumer {
}
