/*
 * Empty watering can that refills from water the player looks at. useWateringCan ray-traces from
 * the player's view against fluid source blocks only and asks clickedOnWaterBlock whether the hit
 * counts. On success it plays the bucket fill sound and puts a filled can in the used hand.
 * Otherwise it shows the empty message and returns PASS.
 */
package fi.teldeno.usefultools.item;

import fi.teldeno.usefultools.init.ModItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class WateringCanEmptyItem extends Item implements IBaseWateringCanItem {
    public WateringCanEmptyItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        ToolTipHelper.AddToolTip(tooltip, "item.usefultools.watering_can_empty.tooltip", true);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
    }

    public InteractionResult use(Level worldIn, Player playerIn, InteractionHand handIn) {
        return useWateringCan(worldIn, playerIn, handIn);
    }

    @Override
    public InteractionResult useWateringCan(Level worldIn, Player playerIn, InteractionHand handIn)
    {
        // SOURCE_ONLY lets the trace stop on fluid source blocks while passing through flowing
        // fluid.
        BlockHitResult raytraceResult = getPlayerPOVHitResult(worldIn, playerIn, ClipContext.Fluid.SOURCE_ONLY);
        if(clickedOnWaterBlock(worldIn, playerIn, handIn, raytraceResult, true)) {
            worldIn.playSound(playerIn, playerIn.blockPosition(), SoundEvents.BUCKET_FILL, SoundSource.PLAYERS, 1.0F, 1.0F);
            // Replace the empty can in the used hand with a filled one.
            playerIn.setItemInHand(handIn, new ItemStack(ModItems.WATERING_CAN.get()));
            // The filled can is a new stack of one built from the registered item, not from the
            // empty stack.
            return InteractionResult.SUCCESS;
        }
        // Shown whenever the helper rejects the hit, including when the trace reaches no water at
        // all.
        playerIn.displayClientMessage(Component.translatable("item.usefultools.watering_can.watering_can_is_empty"), true);
        return InteractionResult.PASS;
    }
}
