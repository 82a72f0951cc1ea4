// Stand-in for Minecraft 1.21.3's net.minecraft.server.MinecraftServer (Mojang names); not the real game:
// its levels, its players, and one server tick at a time.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import dev.architectury.event.events.common.TickEvent;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();

    /** The stand-in's own way to add a level. */
    public ServerLevel createLevel(ResourceKey<Level> dimension, long seed) {
        ServerLevel level = new ServerLevel(this, dimension, seed);
        levels.put(dimension, level);
        return level;
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public PlayerList getPlayerList() { return playerList; }

    /** One tick: each player's cooldowns and item use, then the post tick of each level. */
    public void tickServer() {
        for (ServerPlayer player : new ArrayList<>(playerList.getPlayers())) {
            player.tick();
        }
        for (ServerLevel level : levels.values()) {
            TickEvent.SERVER_LEVEL_POST.invoker().tick(level);
        }
    }
}
