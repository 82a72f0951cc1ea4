// Stand-in for Minecraft 1.21.3's net.minecraft.world.item.AxeItem (Mojang names); not the real game.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        // useOn passes here; the game's axe strips logs.
        super(material, attackDamage, attackSpeed, properties);
    }
}
