/*
 * Breaks grown crops at and around the player's feet when the item is used in the main hand,
 * charging the held stack once per crop broken. The use-with-hand entry func_77659_a delegates to
 * breakGrownCrops, while the use-on-block entry func_195939_a always passes. breakGrownCrops picks
 * a centre position from the player's standing spot and adds the positions from
 * getAdjacentBlockPositions. It breaks each crop in that list that passes func_185525_y, then
 * plays one sound if anything was broken.
 */
package fi.teldeno.usefultools.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.CropsBlock;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.item.TieredItem;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

/**
 * Tools that harvests grown crops.
 * Harvests the block the player stands in and the blocks
 * around it if possible.
 * Costs 1 durability of tool per harvested crop.
 */
public class ItemCropHarvester extends TieredItem implements IItemBaseTool {
    public ItemCropHarvester(ModTierItem tierIn, Item.Properties builder) {
        super(tierIn, builder);
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        // Shows the tool description only while func_231173_s_ is true, otherwise a hint key; the
        // parent's lines are appended after either one.
        if (Screen.func_231173_s_()) {
            tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.harvester_tool.tooltip")));
        } else {
            tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.tooltip.hold_shift_to_show_more")));
        }
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
        return breakGrownCrops(worldIn, playerIn, handIn);
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        // Always PASS, so clicking a block does nothing here and only the hand path acts.
        return ActionResultType.PASS;
    }

    private ActionResult<ItemStack> breakGrownCrops(World worldIn, PlayerEntity playerIn, Hand handIn) {
        // Off-hand use or a failed func_233570_aj_ check skips straight to the PASS result at the
        // end.
        if (playerIn.func_233570_aj_() && handIn.equals(Hand.MAIN_HAND)) {
            BlockPos blockPos = getBlockPosPlayerIsStandingOn(playerIn, worldIn);
            // When the standing position holds neither air nor a bush, the crops are taken to sit
            // one step along func_177984_a, so the scan centres there.
            if (!isAirOrBushBlock(blockPos, worldIn)) {
                blockPos = blockPos.func_177984_a();
            }
            List<BlockPos> blockPosses = new ArrayList<>();
            blockPosses.add(blockPos);
            blockPosses.addAll(getAdjacentBlockPositions(blockPos));
            boolean usedItem = false;
            for (BlockPos pos: blockPosses) {
                Block block = worldIn.func_180495_p(pos).func_177230_c();
                if (isCropsBlock(block)) {
                    CropsBlock crop = (CropsBlock) block;
                    // Only crops passing func_185525_y are broken; younger crops in the list are
                    // left in place and cost nothing.
                    if (crop.func_185525_y(worldIn.func_180495_p(pos))) {
                        usedItem = true;
                        worldIn.func_175655_b(pos, true);
                        // Charged once per broken crop, so three qualifying crops cost three; the
                        // callback passes handIn to func_213334_d.
                        playerIn.func_184586_b(handIn).func_222118_a(1, playerIn,
                                consumer -> consumer.func_213334_d(handIn));
                    }
                }
            }
            // Swing and sound run once per use, not once per crop, and only if at least one crop
            // broke; otherwise the result is PASS.
            if (usedItem) {
                playerIn.func_184810_cG();
                worldIn.func_184133_a(playerIn, playerIn.func_233580_cy_(), SoundEvents.field_187730_dW,
                        SoundCategory.PLAYERS, 1.0F, 1.0F);
                return new ActionResult<>(ActionResultType.SUCCESS, playerIn.func_184614_ca());
            }
        }

        return new ActionResult<>(ActionResultType.PASS, playerIn.func_184586_b(handIn));
    }
}
