// Stand-in for Minecraft 1.21.3's net.minecraft.world.item.ToolMaterial (Mojang names); not the real game.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record ToolMaterial(TagKey<Block> incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus,
        int enchantmentValue, TagKey<Item> repairItems) {

    /** A tool of this material: its durability, and mining costs it durability. */
    Item.Properties applyToolProperties(Item.Properties properties) {
        return properties.durability(durability).tool();
    }
}
