// Stand-in for Minecraft 1.21.3's net.minecraft.world.item.ItemCooldowns (Mojang names); not the real game: ticks left per item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> ticksLeft = new HashMap<>();

    public void addCooldown(ItemStack stack, int ticks) {
        ticksLeft.put(stack.getItem(), ticks);
    }

    public boolean isOnCooldown(ItemStack stack) {
        return ticksLeft.getOrDefault(stack.getItem(), 0) > 0;
    }

    /** The stand-in's own read of the ticks left for the stack's item. */
    public int getTicksLeft(ItemStack stack) {
        return ticksLeft.getOrDefault(stack.getItem(), 0);
    }

    public void tick() {
        ticksLeft.replaceAll((item, ticks) -> ticks - 1);
        ticksLeft.values().removeIf(ticks -> ticks <= 0);
    }
}
