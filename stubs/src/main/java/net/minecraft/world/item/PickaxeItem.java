// Stand-in for Minecraft 1.21.3's net.minecraft.world.item.PickaxeItem (Mojang names); not the real game.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(material, attackDamage, attackSpeed, properties);
    }
}
