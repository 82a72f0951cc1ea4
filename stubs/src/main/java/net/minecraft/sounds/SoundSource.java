// Stand-in for Minecraft 1.21.3's net.minecraft.sounds.SoundSource (Mojang names); not the real game.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, BLOCKS, PLAYERS, NEUTRAL
}
