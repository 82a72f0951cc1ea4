// Stand-in for Minecraft 1.21.3's net.minecraft.world.item.DiggerItem (Mojang names); not the real game.
package net.minecraft.world.item;

public class DiggerItem extends Item {
    public DiggerItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        // Attack damage and speed are ignored here, unlike the game.
        super(material.applyToolProperties(properties));
    }
}
