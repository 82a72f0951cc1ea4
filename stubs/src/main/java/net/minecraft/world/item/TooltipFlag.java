// Stand-in for Minecraft 1.21.3's net.minecraft.world.item.TooltipFlag (Mojang names); not the real game.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;
    TooltipFlag ADVANCED = () -> true;

    boolean isAdvanced();
}
