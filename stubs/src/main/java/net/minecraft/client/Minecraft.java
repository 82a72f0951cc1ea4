// Stand-in for Minecraft 1.21.3's net.minecraft.client.Minecraft (Mojang names); not the real game.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The client's player and level; null while no world is open. */
    @Nullable
    public LocalPlayer player;
    @Nullable
    public Level level;

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
