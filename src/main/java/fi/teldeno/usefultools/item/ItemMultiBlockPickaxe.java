/*
 * Extends a pickaxe so that breaking one block also breaks harvestable blocks around it on the
 * face the player aimed at, and shows block particles on those neighbours while swinging. Both
 * onBlockStartBreak and onEntitySwing ray-trace from the player and turn the hit into a face with
 * getBlockFaceHitted. They get the neighbours from getBlockPositionsAroundBlockFace using the
 * radius field, and act only on harvestable blocks other than Blocks.field_150357_h. Breaking runs
 * only when the world flag field_72995_K is false and goes through the server player's
 * field_71134_c, while the original block is left to the parent's break handling.
 */
package fi.teldeno.usefultools.item;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.PickaxeItem;
import net.minecraft.particles.BlockParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

/**
 * Pickaxe that breaks blocks around breaked block but only on
 * same face that is mined.
 */
public class ItemMultiBlockPickaxe extends PickaxeItem implements IItemBaseTool {
    /**
     * Passed unchanged to getBlockPositionsAroundBlockFace; it sets how far the affected area
     * reaches around the mined block.
     */
    private final int radius;
    /**
     * A translation key, resolved by I18n when the tooltip is built, not display text.
     */
    private final String tooltip;

    public ItemMultiBlockPickaxe(
        int radius,
        ModTierItem tierIn,
        Item.Properties builder,
        String tooltip
    ) {
        // The tier supplies both the damage value, truncated to int, and the attack speed from
        // ModTierItem's getAttackSpeed.
        super(tierIn, (int) tierIn.func_200929_c(), tierIn.getAttackSpeed(), builder);
        this.radius = radius;
        this.tooltip = tooltip;
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        if (Screen.func_231173_s_()) {
            tooltip.add(new StringTextComponent(I18n.func_135052_a(this.tooltip)));
        } else {
            tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.tooltip.hold_shift_to_show_more")));
        }
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        // Returns false after adding particles, leaving the swing to the normal handling.
        addParticlesToBlockFaces(stack, entity);
        return false;
    }

    @Override
    public boolean onBlockStartBreak(ItemStack itemstack, BlockPos pos, PlayerEntity player) {
        // The extra breaking is skipped when field_72995_K is true on the player's world; the
        // parent call below runs either way and gives the result.
        if (!player.field_70170_p.field_72995_K) {
            breakBlocksAroundBlockFace(itemstack, pos, player);
        }

        return super.onBlockStartBreak(itemstack, pos, player);
    }

    // breaks blocks only on same face that is mined
    // also check if player has changed his looking
    // direction when digging started and prevent breaking blocks
    // around origin block face that mining started.
    private void breakBlocksAroundBlockFace(ItemStack itemstack, BlockPos pos, PlayerEntity player) {
        World worldIn = player.field_70170_p;
        RayTraceResult raytraceresult = func_219968_a(worldIn, player, RayTraceContext.FluidMode.NONE);
        // With no block under the crosshair there is no face to work from, so nothing extra is
        // broken.
        if (raytraceresult.func_216346_c() != RayTraceResult.Type.BLOCK) {
            return;
        }
        BlockRayTraceResult blockRayTraceResult = (BlockRayTraceResult) raytraceresult;
        BlockPos hitpos = blockRayTraceResult.func_216350_a();
        // Requiring the traced block to equal pos stops the area break when the player has looked
        // away from the block being mined. The canHarvestBlock check on the mined block keeps the
        // tool from clearing an area around a block it cannot harvest.
        if (
            isSamePosition(pos, hitpos) &&
                blockRayTraceResult.func_216346_c() == RayTraceResult.Type.BLOCK &&
                canHarvestBlock(itemstack, worldIn.func_180495_p(pos))
        ) {
            ServerPlayerEntity serverPlayerEntity = worldIn.func_73046_m().func_184103_al().func_177451_a(
                player.func_110124_au()
            );
            // The lookup uses func_110124_au on the server's player list; if it finds no server
            // player, only the original block breaks.
            if (serverPlayerEntity != null) {
                Vector3d hit = blockRayTraceResult.func_216347_e();
                Direction face = getBlockFaceHitted(hit, pos);
                List<BlockPos> blockPosses = getBlockPositionsAroundBlockFace(face, pos, radius);
                for (BlockPos blockPos: blockPosses) {
                    BlockState blockState = worldIn.func_180495_p(blockPos);
                    // Each neighbour is checked separately, so a mixed area loses only the blocks
                    // this pickaxe can harvest, and Blocks.field_150357_h is skipped even if
                    // canHarvestBlock allows it.
                    if (
                        this.canHarvestBlock(itemstack, blockState) &&
                            !blockState.func_177230_c().equals(Blocks.field_150357_h)
                        ) {
                        serverPlayerEntity.field_71134_c.func_180237_b(blockPos);
                    }
                }
            }
        }
    }

    private void addParticlesToBlockFaces(ItemStack stack, LivingEntity entity) {
        // only players aim at block faces
        if (!(entity instanceof PlayerEntity)) {
            return;
        }
        World world = entity.field_70170_p;
        PlayerEntity player = (PlayerEntity) entity;
        RayTraceResult raytraceresult = func_219968_a(world, player, RayTraceContext.FluidMode.NONE);
        // The hit vector is read before the type check but used only after the check passes.
        Vector3d hit = raytraceresult.func_216347_e();
        if (raytraceresult.func_216346_c() != RayTraceResult.Type.BLOCK) {
            return;
        }
        BlockRayTraceResult blockRayTraceResult = (BlockRayTraceResult) raytraceresult;
        BlockPos blockpos = blockRayTraceResult.func_216350_a();
        if (this.canHarvestBlock(stack, world.func_180495_p(blockpos))) {
            Direction face = getBlockFaceHitted(hit, blockpos);
            List<BlockPos> blockPosses = getBlockPositionsAroundBlockFace(face, blockpos, radius);
            for (BlockPos blockPos: blockPosses) {
                BlockState blockState = world.func_180495_p(blockPos);
                if (
                        this.canHarvestBlock(stack, blockState) &&
                        !blockState.func_177230_c().equals(Blocks.field_150357_h)
                ) {
                    // middle of the block
                    Vector3d particlePos = new Vector3d(
                        blockPos.func_177958_n() + 0.5F,
                        blockPos.func_177956_o() + 0.5F,
                        blockPos.func_177952_p() + 0.5F
                    );
                    // Particles start 0.6 from the block centre along the face, 0.1 past the face
                    // itself, and drift outward at 0.1. For face UP on the block at (10, 64, -3),
                    // the particle appears at about (10.5, 65.1, -2.5) with ySpeed 0.1, and the
                    // other speeds stay 0.
                    double xSpeed = 0.0D;
                    double ySpeed = 0.0D;
                    double zSpeed = 0.0D;
                    if (face == Direction.DOWN) {
                        particlePos = particlePos.func_72441_c(0D, -0.6F, 0D);
                        ySpeed = -0.1D;
                    } else if (face == Direction.UP) {
                        particlePos = particlePos.func_72441_c(0D, 0.6F, 0D);
                        ySpeed = 0.1D;
                    } else if (face == Direction.NORTH) {
                        particlePos = particlePos.func_72441_c(0D, 0D, -0.6F);
                        zSpeed = -0.1D;
                    } else if (face == Direction.SOUTH) {
                        particlePos = particlePos.func_72441_c(0D, 0D, 0.6F);
                        zSpeed = 0.1D;
                    } else if (face == Direction.WEST) {
                        particlePos = particlePos.func_72441_c(-0.6F, 0D, 0D);
                        xSpeed = -0.1D;
                    } else if (face == Direction.EAST) {
                        particlePos = particlePos.func_72441_c(0.6F, 0D, 0D);
                        xSpeed = 0.1D;
                    }
                    // The particle uses the neighbour's own block state, so each hint matches the
                    // block it marks.
                    world.func_195594_a(
                        new BlockParticleData(
                            ParticleTypes.field_197611_d,
                            world.func_180495_p(new BlockPos(blockPos))
                        ),
                        particlePos.func_82615_a(),
                        particlePos.func_82617_b(),
                        particlePos.func_82616_c(),
                        xSpeed,
                        ySpeed,
                        zSpeed
                    );
                }
            }
        }
    }

    /**
     * Compares the three coordinates one by one; positions with equal x, y and z count as the
     * same.
     */
    private boolean isSamePosition(BlockPos a, BlockPos b) {
        return a.func_177958_n() == b.func_177958_n() &&
            a.func_177956_o() == b.func_177956_o() &&
            a.func_177952_p() == b.func_177952_p();
    }
}
