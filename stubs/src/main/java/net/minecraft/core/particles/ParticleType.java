// Stand-in for Minecraft 1.21.3's net.minecraft.core.particles.ParticleType (Mojang names); not the real game.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final String name;

    public ParticleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
