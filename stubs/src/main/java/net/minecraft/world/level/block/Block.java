// Stand-in for Minecraft 1.21.3's net.minecraft.world.level.block.Block (Mojang names); not the real game:
// a block has its destroy speed, its tags and its item, and drops that item when it is broken.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Imitates the game's block with fixed tags, a lazily made item and drops of itself, with no loot
 * tables, properties or registry.
 */
public class Block implements ItemLike {
    private final String name;
    private final float destroyTime;
    private final boolean hasItem;
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState;
    private Item item;

    @SafeVarargs
    public Block(String name, float destroyTime, boolean hasItem, TagKey<Block>... tags) {
        this.name = name;
        this.destroyTime = destroyTime;
        this.hasItem = hasItem;
        this.tags = Set.of(tags);
        this.defaultState = new BlockState(this, 0);
    }

    public BlockState defaultBlockState() { return defaultState; }

    public float defaultDestroyTime() { return destroyTime; }

    public Set<TagKey<Block>> getTags() { return tags; }

    public String getDescriptionId() { return "block.minecraft." + name; }

    @Override
    public Item asItem() {
        if (!hasItem) {
            return Items.AIR;
        }
        if (item == null) {
            item = new BlockItem(this, new Item.Properties());
        }
        return item;
    }

    public List<ItemStack> getDrops(BlockState state) {
        return hasItem ? List.of(new ItemStack(this)) : List.of();
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos) {
        for (ItemStack drop : state.getBlock().getDrops(state)) {
            popResource(level, pos, drop);
        }
    }

    /**
     * Ignores the block entity, entity and tool, which the game's loot context uses.
     */
    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        dropResources(state, level, pos);
    }

    /** Puts the stack into the level as an item entity at the block's centre (server side only). */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        // Unlike the game, there is no random offset and no check of the doTileDrops game rule.
        if (!level.isClientSide && !stack.isEmpty()) {
            level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
        }
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
