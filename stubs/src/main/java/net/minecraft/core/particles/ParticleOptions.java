// Stand-in for Minecraft 1.21.3's net.minecraft.core.particles.ParticleOptions (Mojang names); not the real game.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
