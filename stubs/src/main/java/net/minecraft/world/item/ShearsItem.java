// Stand-in for Minecraft 1.21.3's net.minecraft.world.item.ShearsItem (Mojang names); not the real game: mining with shears costs durability.
package net.minecraft.world.item;

public class ShearsItem extends Item {
    public ShearsItem(Properties properties) {
        super(properties.tool());
    }
}
