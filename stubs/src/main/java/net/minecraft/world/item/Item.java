// Stand-in for Minecraft 1.21.3's net.minecraft.world.item.Item (Mojang names); not the real game.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Item implements ItemLike {
    public static class Properties {
        private ResourceKey<Item> id;
        private int maxDamage;
        private int maxStackSize = 64;
        private boolean tool;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** The stand-in's mark of a tool: mining a block costs it durability. */
        Properties tool() {
            this.tool = true;
            return this;
        }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    private final ResourceKey<Item> id;
    private final int maxDamage;
    private final int maxStackSize;
    private final boolean tool;

    public Item(Properties properties) {
        // A missing id is allowed here and the item is then named as air; the game's Item
        // constructor fails when the properties carry no id.
        this.id = properties.id;
        this.maxDamage = properties.maxDamage;
        this.maxStackSize = properties.maxStackSize;
        this.tool = properties.tool;
    }

    @Override
    public Item asItem() { return this; }

    public String getDescriptionId() {
        return id == null ? "item.minecraft.air" : "item." + id.location().getNamespace() + "." + id.location().getPath();
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId());
    }

    int maxDamage() { return maxDamage; }

    public int getDefaultMaxStackSize() { return maxStackSize; }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity entity, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 0;
    }

    /** A tool loses 1 durability on the server for a block that does not break at once. */
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        if (!tool) {
            return false;
        }
        // The cost is fixed at 1 here, where the game takes the damage per block from the stack's
        // tool component.
        if (!level.isClientSide && state.getDestroySpeed(level, pos) != 0.0F) {
            stack.hurtAndBreak(1, miner, miner.getEquipmentSlotForItem(stack));
        }
        return true;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
    }

    /** The block the player looks at, within reach, as a ray cast from the eyes. */
    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluid) {
        Vec3 eye = player.getEyePosition();
        Vec3 end = eye.add(player.calculateViewVector(player.getXRot(), player.getYRot()).scale(player.blockInteractionRange()));
        return level.clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE, fluid, player));
    }

    @Override
    public String toString() {
        return id == null ? "minecraft:air" : id.location().toString();
    }
}
