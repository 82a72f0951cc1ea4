// Stand-in for Minecraft 1.21.3's net.minecraft.world.item.HoeItem (Mojang names); not the real game.
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        // useOn passes here; the game's hoe tills soil.
        super(material, attackDamage, attackSpeed, properties);
    }
}
