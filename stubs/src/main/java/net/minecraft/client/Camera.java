// Stand-in for Minecraft 1.21.3's net.minecraft.client.Camera (Mojang names); not the real game.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private final Vec3 position;

    public Camera(Vec3 position) {
        this.position = position;
    }

    public Vec3 getPosition() {
        return position;
    }
}
