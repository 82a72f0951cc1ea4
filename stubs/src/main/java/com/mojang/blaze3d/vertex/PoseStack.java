// Stand-in for Blaze3D's com.mojang.blaze3d.vertex.PoseStack (Mojang names); not the real game.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.world.phys.Vec3;

/** A stack of poses; the stand-in's poses are translations only. */
public class PoseStack {
    private final Deque<Vec3> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Vec3(0, 0, 0));
    }

    public void pushPose() {
        poses.addLast(poses.getLast());
    }

    public void translate(double x, double y, double z) {
        poses.addLast(poses.removeLast().add(x, y, z));
    }

    public void popPose() {
        // Throws at the base pose; the game's popPose does not check.
        if (poses.size() == 1) {
            throw new IllegalStateException("popPose without a matching pushPose");
        }
        poses.removeLast();
    }

    /** Stand-in's own: the translation of the current pose. */
    public Vec3 translation() {
        return poses.getLast();
    }

    /** Stand-in's own: how many poses are pushed and not yet popped. */
    public int depth() {
        return poses.size() - 1;
    }
}
