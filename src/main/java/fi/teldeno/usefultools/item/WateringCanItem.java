package fi.teldeno.usefultools.item;

import fi.teldeno.usefultools.init.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Watering can whose durability holds the water left: damage 0 is full, and at max damage minus
 * one it counts as empty and becomes the empty can item.
 */
public class WateringCanItem extends Item implements IBaseToolItem, IBaseWateringCanItem {
    public WateringCanItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        ToolTipHelper.AddToolTip(tooltip, "item.usefultools.watering_can.tooltip", true);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Returning PASS lets a click on a block go on to use, so aiming at the ground still
        // starts watering or refilling.
        return InteractionResult.PASS;
    }

    /**
     * 72000 ticks lets the right button be held in effect without end; the use ticks count down
     * from this value.
     */
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 72000;
    }

    public InteractionResult use(Level worldIn, Player playerIn, InteractionHand handIn) {
        return useWateringCan(worldIn, playerIn, handIn);
    }

    @Override
    public void onUseTick(Level worldIn, LivingEntity playerIn, ItemStack stack, int count) {
        whileUsingWateringCan(worldIn, stack, playerIn, count);
    }

    /**
     * Runs on each use tick with count falling from 72000. Since 72000 % 15 == 0, only the count <
     * 72000 test keeps the very first tick from watering.
     */
    private void whileUsingWateringCan(Level worldIn, ItemStack stack, LivingEntity playerIn, int count) {
        // Waters every 15 ticks while right click is held
        if (count % 15 == 0 && count < getUseDuration(stack, playerIn)) {
            // Stops one short of max damage so watering never breaks the item; it is swapped for
            // the empty can instead.
            if (stack.getDamageValue() < stack.getMaxDamage() - 1) {
                // The hand is read from the use, not fixed to the main hand, so damage lands on
                // the can in whichever hand is watering.
                InteractionHand handIn = playerIn.getUsedItemHand();
                BlockPos blockPos = getBlockPosEntityIsStandingOn(playerIn, worldIn);

                // When the block under the player is solid, the watered layer is the one above it,
                // where crops stand.
                if (!isAirOrBushBlock(blockPos, worldIn)) {
                    blockPos = blockPos.above();
                }

                // The list holds the centre first, then its neighbours. Every entry gets splash
                // particles, but only one is tried for growth.
                List<BlockPos> blockPosses = new ArrayList<>();
                blockPosses.add(blockPos);
                blockPosses.addAll(IBaseToolItem.getAdjacentBlockPositions(blockPos));

                // Each step picks one random position from the centre and its neighbours, so at
                // most one crop is grown per step.
                Random rn = new Random();
                BlockPos pos = blockPosses.get(rn.nextInt(blockPosses.size()));

                // Splash particles are drawn on the client only; the server skips this loop.
                if (worldIn.isClientSide) {
                    for (BlockPos waterPos : blockPosses) {
                        worldIn.addParticle(ParticleTypes.SPLASH, waterPos.getX() + 0.5, waterPos.getY() + 0.5, waterPos.getZ() + 0.5, 0.0, 0.1, 0.0);
                    }
                }
                Block block = worldIn.getBlockState(pos).getBlock();
                if (isCropBlock(block)) {
                    CropBlock crop = (CropBlock) block;
                    // Growth and water cost apply only when the crop can still grow, so fully
                    // grown crops use no water; only the server applies growth.
                    if (crop.isValidBonemealTarget(worldIn, pos, worldIn.getBlockState(pos))) {
                        if (!worldIn.isClientSide) {
                            crop.performBonemeal((ServerLevel) worldIn, worldIn.random, pos, worldIn.getBlockState(pos));
                        }
                        // One point of damage stands for one unit of water. It is taken once per
                        // grown crop, on both sides.
                        playerIn.getItemInHand(handIn).hurtAndBreak(1, playerIn, playerIn.getEquipmentSlotForItem(playerIn.getItemInHand(handIn)));
                        worldIn.addParticle(ParticleTypes.HAPPY_VILLAGER, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 0.0, 0.2, 0.0);
                        worldIn.playSound((Player) playerIn, playerIn.blockPosition(), SoundEvents.BONE_MEAL_USE, SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                }
            } else {
                // The cast requires the user to be a player; any other living entity would throw
                // here.
                Player player = (Player) playerIn;
                InteractionHand handIn = playerIn.getUsedItemHand();
                player.displayClientMessage(Component.translatable("item.usefultools.watering_can.watering_can_is_empty"), true);

                // Use is stopped before the used hand's stack is replaced so the use ticks do not
                // keep running on the swapped stack.
                playerIn.stopUsingItem();
                player.setItemInHand(handIn, new ItemStack(ModItems.WATERING_CAN_EMPTY.get()));
            }
        }
    }

    @Override
    public InteractionResult useWateringCan(Level worldIn, Player playerIn, InteractionHand handIn) {
        ItemStack stack = playerIn.getItemInHand(handIn);

        // Source-only ray trace, so refilling needs a water source block, not flowing water.
        BlockHitResult raytraceResult = getPlayerPOVHitResult(worldIn, playerIn, ClipContext.Fluid.SOURCE_ONLY);

        // False only when damage equals full max damage, one past the point where the can counts
        // as empty.
        boolean pickupSource = stack.getDamageValue() < stack.getMaxDamage();

        // Refill only when not already full; setting damage to 0 fills the can completely.
        if (stack.getDamageValue() > 0 && clickedOnWaterBlock(worldIn, playerIn, handIn, raytraceResult, pickupSource)) {
            stack.setDamageValue(0);
            worldIn.playSound(playerIn, playerIn.blockPosition(), SoundEvents.BUCKET_FILL, SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        // This check comes after the refill, so a can refills in any dimension but waters only in
        // the Overworld.
        if (!worldIn.dimension().equals(Level.OVERWORLD)) {
            playerIn.displayClientMessage(Component.translatable("item.usefultools.item_only_usable_in_overworld"), true);
            return InteractionResult.FAIL;
        }
        // Starts holding use only with water left; an empty can is replaced by the empty item in
        // the used hand.
        if (stack.getDamageValue() < stack.getMaxDamage() - 1) {
            playerIn.startUsingItem(handIn);
            return InteractionResult.PASS;
        } else {
            playerIn.displayClientMessage(Component.translatable("item.usefultools.watering_can.watering_can_is_empty"), true);
            playerIn.setItemInHand(handIn, new ItemStack(ModItems.WATERING_CAN_EMPTY.get()));
            return InteractionResult.FAIL;
        }
    }
}
