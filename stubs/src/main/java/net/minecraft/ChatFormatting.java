// Stand-in for Minecraft 1.21.3's net.minecraft.ChatFormatting (Mojang names); not the real game.
package net.minecraft;

/**
 * Colours only; the game's enum also holds styles such as BOLD and RESET.
 */
public enum ChatFormatting {
    BLACK,
    DARK_BLUE,
    DARK_GREEN,
    DARK_AQUA,
    DARK_RED,
    DARK_PURPLE,
    GOLD,
    GRAY,
    DARK_GRAY,
    BLUE,
    GREEN,
    AQUA,
    RED,
    LIGHT_PURPLE,
    YELLOW,
    WHITE
}
