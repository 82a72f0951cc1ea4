// Stand-in for Minecraft 1.21.3's net.minecraft.server.level.ServerPlayer (Mojang names); not the real game.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode;
    private int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.gameMode = new ServerPlayerGameMode(this);
    }

    /**
     * Zero until set; the game asks the server's op list.
     */
    public int getPermissionLevel() { return permissionLevel; }

    /** Moves the player into another level, as a change of dimension does. */
    public void setServerLevel(ServerLevel level) { this.level = level; }

    /** The stand-in's own setter of the player's operator level. */
    public void setPermissionLevel(int permissionLevel) { this.permissionLevel = permissionLevel; }
}
