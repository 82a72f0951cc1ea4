// Stand-in for Minecraft 1.21.3's net.minecraft.client.player.LocalPlayer (Mojang names); not the real game: the player on the client side.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level clientLevel, String name) {
        super(clientLevel, name);
    }
}
