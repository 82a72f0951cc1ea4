// Stand-in for Minecraft 1.21.3's net.minecraft.world.item.ShovelItem (Mojang names); not the real game.
package net.minecraft.world.item;

public class ShovelItem extends DiggerItem {
    public ShovelItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        // useOn passes here; the game's shovel flattens paths.
        super(material, attackDamage, attackSpeed, properties);
    }
}
