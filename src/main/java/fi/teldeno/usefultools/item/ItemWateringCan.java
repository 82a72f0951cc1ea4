/*
 * A watering can held in use that, at a fixed interval, tries one random position around the
 * player for a crop. func_77659_a calls useWateringCan, which may reset damage to 0 when
 * clickedOnWaterBlock returns true, rejects dimensions other than field_234918_g_, and then starts
 * use or swaps in the empty-can item. Each call to func_219972_a passes its count to
 * whileUsingWateringCan, which acts on every fifteenth count. It spawns particles and charges one
 * point of damage whenever the chosen crop accepts. Damage serves as the water gauge: at
 * func_77958_k minus one or more the can counts as empty and is replaced by
 * ModItems.WATERING_CAN_EMPTY.
 */
package fi.teldeno.usefultools.item;

import fi.teldeno.usefultools.init.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.CropsBlock;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

public class ItemWateringCan extends Item implements IItemBaseTool, IItemBaseWateringCan {

    public ItemWateringCan (Properties properties) {

        super(properties);
    }


    @Override
    public void func_77624_a (ItemStack stack, World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {

        if (Screen.func_231173_s_()) tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.watering_can.tooltip")));
        else tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.tooltip.hold_shift_to_show_more")));

        super.func_77624_a(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public ActionResultType func_195939_a (ItemUseContext context) { return ActionResultType.PASS; }

    /**
     * Returns 72000, which whileUsingWateringCan also uses as the upper bound for count.
     */
    @Override
    public int func_77626_a (ItemStack stack) { return 72000; }

    @Override
    public ActionResult<ItemStack> func_77659_a (World worldIn, PlayerEntity playerIn, Hand handIn) {

        return useWateringCan(worldIn, playerIn, handIn);
    }

    @Override
    public void func_219972_a (World worldIn, LivingEntity playerIn, ItemStack stack, int count) {

        whileUsingWateringCan(worldIn, stack, playerIn, count);
    }

    @Override
    public boolean isRepairable (ItemStack stack) { return false; }

    private void whileUsingWateringCan (World worldIn, ItemStack stack, LivingEntity playerIn, int count) {

        // Particles spawn every 15 ticks while right click is hold
        if (count % 15 == 0 && count < func_77626_a(stack)) {
            // Water remains while damage is below func_77958_k minus one; with a maximum of 100,
            // damage 98 still waters and 99 goes to the empty branch.
            if (stack.func_77952_i() < stack.func_77958_k() - 1) {
                Hand handIn = playerIn.func_184600_cs();

                BlockPos blockPos = getBlockPosPlayerIsStandingOn(playerIn, worldIn);

                // When the standing position fails isAirOrBushBlock, the position from
                // func_177984_a is used as the centre instead.
                if (!isAirOrBushBlock(blockPos, worldIn)) { blockPos = blockPos.func_177984_a(); }

                List<BlockPos> blockPosses = new ArrayList<>();
                blockPosses.add(blockPos);
                // The centre is always added first, so the candidate list is never empty whatever
                // getAdjacentBlockPositions returns.
                blockPosses.addAll(getAdjacentBlockPositions(blockPos));

                Random rn = new Random();
                // A new Random picks one candidate uniformly; only that position is checked for a
                // crop, while particles go on every candidate.
                BlockPos pos = blockPosses.get(rn.nextInt(blockPosses.size()));

                // Particles are emitted only when field_72995_K is true, but the crop check below
                // runs whatever field_72995_K is.
                if (worldIn.field_72995_K) {
                    // spawn water particles
                    for (BlockPos blockPoss : blockPosses) {
                        worldIn.func_195594_a(ParticleTypes.field_218422_X, blockPoss.func_177958_n() + 0.5, blockPoss.func_177956_o() + 0.5, blockPoss.func_177952_p() + 0.5, 0.0, 0.1, 0.0);
                    }
                }
                Block block = worldIn.func_180495_p(pos).func_177230_c();
                if (isCropsBlock(block)) {
                    CropsBlock crop = (CropsBlock) block;
                    // func_176473_a receives field_72995_K as its last argument; func_225535_a_
                    // runs only when field_72995_K is false, using the world from func_73046_m and
                    // the world's field_73012_v random.
                    if (crop.func_176473_a(worldIn, pos, worldIn.func_180495_p(pos), worldIn.field_72995_K)) {
                        if (!worldIn.field_72995_K) crop.func_225535_a_(worldIn.func_73046_m().func_241755_D_(), worldIn.field_73012_v, pos, worldIn.func_180495_p(pos));

                        // One point of damage per accepted crop, applied whether or not
                        // field_72995_K is set, to the stack in the hand returned by
                        // func_184600_cs.
                        playerIn.func_184586_b(handIn).func_222118_a(1, playerIn, consumer -> consumer.func_152112_bu());

                        worldIn.func_195594_a(ParticleTypes.field_197632_y, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, 0.0, 0.2, 0.0);
                        worldIn.func_184133_a((PlayerEntity) playerIn, playerIn.func_233580_cy_(), SoundEvents.field_187624_K, SoundCategory.PLAYERS, 1.0f, 1.0f);
                    }
                }
            } else {
                // This branch casts without a check, so the user must be a PlayerEntity.
                PlayerEntity player = (PlayerEntity) playerIn;
                Hand handIn = playerIn.func_184600_cs();
                player.func_146105_b(new TranslationTextComponent("item.usefultools.watering_can.watering_can_is_empty"), true);

                // Use is stopped before the used hand's stack is replaced so the tick handler does
                // not keep running on the swapped stack.
                playerIn.func_184602_cy();

                playerIn.func_184611_a(handIn, new ItemStack(ModItems.WATERING_CAN_EMPTY.get()));
            }
        }
    }

    @Override
    public ActionResult<ItemStack> useWateringCan (World worldIn, PlayerEntity playerIn, Hand handIn) {

        final ItemStack stack = playerIn.func_184586_b(handIn);

        // FluidMode.SOURCE_ONLY limits the trace to source fluid blocks.
        RayTraceResult raytraceresult = func_219968_a(worldIn, playerIn, RayTraceContext.FluidMode.SOURCE_ONLY);

        // pickupSource is true while damage is below func_77958_k and is handed to
        // clickedOnWaterBlock.
        boolean pickupSource = stack.func_77952_i() < stack.func_77958_k();

        // Because && short-circuits, a can at damage 0 never calls clickedOnWaterBlock; a
        // successful call resets damage to 0 and plays the sound.
        if (stack.func_77952_i() > 0 && clickedOnWaterBlock(worldIn, playerIn, handIn, raytraceresult, pickupSource)) {

            stack.func_196085_b(0);

            worldIn.func_184133_a(playerIn, playerIn.func_233580_cy_(), SoundEvents.field_187630_M, SoundCategory.PLAYERS, 1.0f, 1.0f);
        }

        // If the player is not in the Overworld
        if (!worldIn.func_234923_W_().equals(World.field_234918_g_)) {
            playerIn.func_146105_b(new TranslationTextComponent("item.usefultools.item_only_usable_in_overworld"), true);
            // The refill above has already been applied when this returns, so a can can be filled
            // in any dimension but only used in field_234918_g_.
            return new ActionResult<>(ActionResultType.FAIL, playerIn.func_184586_b(handIn));
        }
        // Starts holding use only with water left; an empty can is replaced by the empty item in
        // the used hand.
        if (stack.func_77952_i() < stack.func_77958_k() - 1) {
            // Use starts on this hand and PASS is returned; the watering itself happens later in
            // whileUsingWateringCan.
            playerIn.func_184598_c(handIn);

            return new ActionResult<>(ActionResultType.PASS, playerIn.func_184586_b(handIn));

        } else {
            playerIn.func_146105_b(new TranslationTextComponent("item.usefultools.watering_can.watering_can_is_empty"), true);
            // The hand's stack is replaced before returning, so the FAIL result carries the new
            // empty-can stack rather than the original one.
            playerIn.func_184611_a(handIn, new ItemStack(ModItems.WATERING_CAN_EMPTY.get()));
            return new ActionResult<>(ActionResultType.FAIL, playerIn.func_184586_b(handIn));
        }
    }
}
