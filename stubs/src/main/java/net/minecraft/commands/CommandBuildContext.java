// Stand-in for Minecraft 1.21.3's net.minecraft.commands.CommandBuildContext (Mojang names); not the real game.
package net.minecraft.commands;

public interface CommandBuildContext {
}
