// Stand-in for Minecraft 1.21.3's net.minecraft.world.level.ItemLike (Mojang names); not the real game.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
