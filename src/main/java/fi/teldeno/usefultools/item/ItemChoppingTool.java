/*
 * An axe that, when it breaks a RotatedPillarBlock, also removes the connected blocks of the same
 * type. It gives the player a stack of them and uses one durability point per extra block.
 * Right-clicking a wood log on the client only reports how many connected blocks such a break
 * would cover. Both paths share one recursive search that is capped by the stack's remaining
 * durability (func_77958_k minus func_77952_i).
 */
package fi.teldeno.usefultools.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.RotatedPillarBlock;
import net.minecraft.block.material.Material;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.AxeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public class ItemChoppingTool extends AxeItem
{
    /**
     * Hands the tier plus two values read from it to AxeItem.
     */
    public ItemChoppingTool(ModTierItem tier, Item.Properties builder) {
        super(tier, tier.func_200929_c(), tier.getAttackSpeed(), builder);
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        // The detailed tooltip is shown only while Screen.func_231173_s_ holds; otherwise a prompt
        // key is added. The superclass lines follow either way.
        if(Screen.func_231173_s_()) {
            tooltip.add(new StringTextComponent(
                    I18n.func_135052_a(
                            "item.usefultools.chopping_tool.tooltip"
                    )
            ));
        }
        else {
            tooltip.add(new StringTextComponent(
                    I18n.func_135052_a(
                            "item.usefultools.tooltip.hold_shift_to_show_more"
                    )
            ));
        }
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        return chopConnectedBlocks(context);
    }

    private ActionResultType chopConnectedBlocks(ItemUseContext context) {
        World world = context.func_195991_k();
        // The connected log count is only reported on the client side
        if(!world.field_72995_K) {
            return ActionResultType.PASS;
        }
        else {
            BlockPos blockpos = context.func_195995_a();
            BlockState blockstate = world.func_180495_p(blockpos);
            PlayerEntity playerentity = context.func_195999_j();
            // Needs a wood log and a non-null player; anything else just returns PASS with no
            // message.
            if(IsWoodLog(blockstate) && playerentity != null) {
                ItemStack stack = context.func_195996_i().getStack();
                // The limit is the stack's remaining durability; with func_77958_k 250 and
                // func_77952_i 240, the search aims for 10 blocks besides the clicked one.
                ArrayList<BlockPos> connectedBlocks = getConnectedBlocks(world, blockpos, blockstate.func_177230_c(), (stack.func_77958_k() - stack.func_77952_i()));
                world.func_184133_a(playerentity, playerentity.func_233580_cy_(), SoundEvents.field_187724_dU, SoundCategory.PLAYERS, 1.0F, 1.0F);
                // The size + 1 counts the clicked block, since getConnectedBlocks drops it from
                // its result.
                playerentity.func_146105_b(new StringTextComponent(
                        I18n.func_135052_a(
                                "item.usefultools.chopping_tool.analyzeinfo", connectedBlocks.size() + 1
                        )
                ), true);
            }
        }
        return ActionResultType.PASS;
    }

    /**
     * A block counts as a log only if it is a RotatedPillarBlock and its material is one of the
     * two in IsWoodBlock.
     */
    private boolean IsWoodLog(BlockState blockstate) {
        return RotatedPillarBlock.class.isAssignableFrom(blockstate.func_177230_c().getClass()) && IsWoodBlock(blockstate);
    }

    private boolean IsWoodBlock(BlockState blockstate) {
        return blockstate.func_185904_a().equals(Material.field_151575_d) || blockstate.func_185904_a().equals(Material.field_237214_y_);
    }

    @Override
    public boolean func_179218_a(ItemStack stack, World worldIn, BlockState state, BlockPos pos, LivingEntity entityLiving) {
        // Server side only, and only for blocks whose func_185887_b value is non-zero.
        if (!worldIn.field_72995_K && state.func_185887_b(worldIn, pos) != 0.0F) {
            stack.func_222118_a(1, entityLiving, (consumer) -> consumer.func_213361_c(EquipmentSlotType.MAINHAND));
        }

        // Only the class is tested here, not the material, so any RotatedPillarBlock starts the
        // chain break.
        if(RotatedPillarBlock.class.isAssignableFrom(state.func_177230_c().getClass())) {
            ArrayList<BlockPos> connectedBlocks = getConnectedBlocks(worldIn, pos, state.func_177230_c(), (stack.func_77958_k() - stack.func_77952_i()));
            int i;
            // Each removed block costs one point, and the loop also stops once func_77952_i
            // reaches func_77958_k, so i can end below the list's size.
            for (i = 0; i < connectedBlocks.size() && stack.func_77952_i() < stack.func_77958_k(); i++) {
                worldIn.func_175656_a(connectedBlocks.get(i), Blocks.field_150350_a.func_176223_P());
                stack.func_222118_a(1, entityLiving, (consumer) -> consumer.func_213361_c(EquipmentSlotType.MAINHAND));
            }
            // The entity must be a PlayerEntity whenever at least one block was removed, because
            // of this cast. The stack handed over holds i of the broken block.
            if(i > 0) {
                PlayerEntity player = (PlayerEntity)entityLiving;
                player.func_71019_a(new ItemStack(state.func_177230_c(), i), false);
            }
        }

        return true;
    }

    /**
     * Seeds the search with pos so it is never counted as a new match, then removes it so only the
     * other blocks are returned.
     */
    private ArrayList<BlockPos> getConnectedBlocks(World worldIn, BlockPos pos, Block block, int maxBlocksToBreak) {
        ArrayList<BlockPos> similarBlocks = getAdjacentBlocks(worldIn, pos, block, new ArrayList<BlockPos>(Collections.singletonList(pos)), maxBlocksToBreak);
        similarBlocks.remove(pos);
        return similarBlocks;
    }

    /**
     * Depth-first flood fill that appends every same-block neighbour not yet in similarBlocks,
     * then recurses from it; the same list is passed down and returned.
     */
    private ArrayList<BlockPos> getAdjacentBlocks(World worldIn, BlockPos pos, Block block, ArrayList<BlockPos> similarBlocks, int maxBlocksToBreak) {
        ArrayList<BlockPos> neighbours = new ArrayList<>();
        neighbours.add(pos.func_177978_c());
        neighbours.add(pos.func_177974_f());
        neighbours.add(pos.func_177976_e());
        neighbours.add(pos.func_177968_d());
        neighbours.add(pos.func_177978_c().func_177974_f());
        neighbours.add(pos.func_177978_c().func_177976_e());
        neighbours.add(pos.func_177968_d().func_177974_f());
        neighbours.add(pos.func_177968_d().func_177976_e());
        // The second group of nine offsets all start from func_177984_a, and none uses
        // func_177977_b, so the search never steps that way.
        neighbours.add(pos.func_177984_a());
        neighbours.add(pos.func_177984_a().func_177978_c());
        neighbours.add(pos.func_177984_a().func_177974_f());
        neighbours.add(pos.func_177984_a().func_177976_e());
        neighbours.add(pos.func_177984_a().func_177968_d());
        neighbours.add(pos.func_177984_a().func_177978_c().func_177974_f());
        neighbours.add(pos.func_177984_a().func_177978_c().func_177976_e());
        neighbours.add(pos.func_177984_a().func_177968_d().func_177974_f());
        neighbours.add(pos.func_177984_a().func_177968_d().func_177976_e());

        for (BlockPos neighbour: neighbours) {
            if (worldIn.func_180495_p(neighbour).func_177230_c().equals(block) && !similarBlocks.contains(neighbour)) {
                similarBlocks.add(neighbour);
                // The check runs after adding, so it triggers once the list, which still holds
                // pos, exceeds the limit. The break ends only the current level, and callers
                // further up keep scanning their own neighbours.
                if (similarBlocks.size() > maxBlocksToBreak)
                    break;
                similarBlocks = getAdjacentBlocks(worldIn, neighbour, block, similarBlocks, maxBlocksToBreak);
            }
        }
        return similarBlocks;
    }
}
