/*
 * An empty watering can item: using it traces the player's line of sight for fluid sources, and
 * when clickedOnWaterBlock accepts the result, it plays a sound and swaps the held can for a
 * filled ModItems.WATERING_CAN. Otherwise it shows the player a translated "empty" message and
 * passes. Its tooltip shows either a description or a hint, depending on Screen.func_231173_s_().
 */
package fi.teldeno.usefultools.item;

import fi.teldeno.usefultools.init.ModItems;

import java.util.List;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

public class ItemWateringCanEmpty extends Item implements IItemBaseWateringCan {

    public ItemWateringCanEmpty(Properties properties) {
        super(properties);
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn,
                             List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        // The description appears only while Screen.func_231173_s_() is true; otherwise one hint
        // line is added, so exactly one line is added here before the superclass adds its own.
        if (Screen.func_231173_s_()) {
            tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.watering_can_empty.tooltip")));
        } else {
            tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.tooltip.hold_shift_to_show_more")));
        }
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
    }

    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
        // Delegates to useWateringCan, so the item-use entry point and the interface method share
        // one code path.
        return useWateringCan(worldIn, playerIn, handIn);
    }

    /**
     * Every stack of this item is reported as not repairable.
     */
    public boolean isRepairable(ItemStack stack) {
        return false;
    }

    @Override
    public ActionResult<ItemStack> useWateringCan(World worldIn, PlayerEntity playerIn, Hand handIn) {
        // SOURCE_ONLY makes the trace stop only on fluid source blocks, not flowing fluid.
        RayTraceResult raytraceresult = func_219968_a(worldIn, playerIn, RayTraceContext.FluidMode.SOURCE_ONLY);
        if (clickedOnWaterBlock(worldIn, playerIn, handIn, raytraceresult, true)) {
            worldIn.func_184133_a(playerIn, playerIn.func_233580_cy_(), SoundEvents.field_187630_M, SoundCategory.PLAYERS, 1.0F, 1.0F);
            // Replace the empty can in the used hand with a filled one
            playerIn.func_184611_a(handIn, new ItemStack(ModItems.WATERING_CAN.get()));
            // The stack is read back after the swap, so the result carries the filled can rather
            // than the empty one.
            return new ActionResult<>(ActionResultType.SUCCESS, playerIn.func_184586_b(handIn));
        } else {
            playerIn.func_146105_b(new TranslationTextComponent("item.usefultools.watering_can.watering_can_is_empty"), true);
            // PASS leaves the held empty can unchanged.
            return new ActionResult<>(ActionResultType.PASS, playerIn.func_184586_b(handIn));
        }
    }

}
