/*
 * Holds one fixed set of tool stats and turns them into a ToolMaterial. All fields are final, so
 * each instance is an unchanging value read through its getters.
 */
package fi.teldeno.usefultools.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.block.Block;

public class ModTierItem {

    private final int maxUses;
    private final float efficiency;
    private final float attackDamage;
    private final float attackSpeed;
    private final int enchantability;
    /**
     * Tag of blocks that give no drops when mined with this tier.
     */
    private final TagKey<Block> incorrectBlocksForDrops;
    private final TagKey<Item> repairItems;

    public ModTierItem(int maxUses, float efficiency, float attackDamage, float attackSpeed, int enchantability, TagKey<Block> incorrectBlocksForDrops, TagKey<Item> repairItems) {
        this.maxUses = maxUses;
        this.efficiency = efficiency;
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
        this.enchantability = enchantability;
        this.incorrectBlocksForDrops = incorrectBlocksForDrops;
        this.repairItems = repairItems;
    }

    public int getMaxUses() {
        return this.maxUses;
    }

    public float getSpeed() {
        return this.efficiency;
    }

    public float getAttackDamage() {
        return this.attackDamage;
    }

    public float getAttackSpeed() {
        return this.attackSpeed;
    }

    public int getEnchantmentValue() {
        return this.enchantability;
    }

    public ToolMaterial toToolMaterial() {
        // The attack bonus is passed as 0.0F and attackSpeed is not passed. For example, stats
        // (250, 6.0F, 2.0F, -2.8F, 14) give 250 durability, speed 6.0 and enchantability 14, while
        // 2.0 and -2.8 are only available through the getters.
        return new ToolMaterial(this.incorrectBlocksForDrops, this.maxUses, this.efficiency, 0.0F, this.enchantability, this.repairItems);
    }

}
