/*
 * Clears snow layers at and around the block the player stands on when the item is used in the air
 * rather than on a block. scoopSnowInArea gathers that position plus the ones
 * IBaseToolItem.getAdjacentBlockPositions returns. Each position holding Blocks.SNOW with air
 * above is destroyed through the server player's game mode. The client side only records the same
 * matches to spawn snowball particles, and a sound plays if anything matched. useOn returns PASS,
 * which replaces ShovelItem's own action on a clicked block.
 */
package fi.teldeno.usefultools.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class SnowScoopItem extends ShovelItem implements IBaseToolItem {
    public SnowScoopItem(ModTierItem tier, Properties properties) {
        super(tier.toToolMaterial(), tier.getAttackDamage(), tier.getAttackSpeed(), properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        ToolTipHelper.AddToolTip(tooltip, "item.usefultools.snow_scoop.tooltip", true);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
    }

    public InteractionResult use(Level worldIn, Player playerIn, InteractionHand handIn) {
        return scoopSnowInArea(worldIn, playerIn, handIn);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    private InteractionResult scoopSnowInArea(Level worldIn, Player playerIn, InteractionHand handIn)
    {
        ItemStack itemInHand = playerIn.getItemInHand(handIn);
        // While the player is airborne nothing is checked and the method falls through to PASS.
        if (playerIn.onGround())
        {
            BlockPos blockPos = getBlockPosEntityIsStandingOn(playerIn, worldIn);
            List<BlockPos> blockPosses = new ArrayList<>();
            blockPosses.add(blockPos);
            blockPosses.addAll(IBaseToolItem.getAdjacentBlockPositions(blockPos));
            boolean usedItem = false;
            List<BlockPos> brokenSnowPositions = new ArrayList<>();

            // destroyBlock lives on the ServerPlayer's game mode, so the player is looked up by
            // UUID; with no server the lookup is skipped and serverPlayerEntity stays null.
            MinecraftServer server = worldIn.getServer();
            ServerPlayer serverPlayerEntity = null;
            if (server != null) {
                serverPlayerEntity = server.getPlayerList().getPlayer(playerIn.getUUID());
            }

            for (BlockPos pos : blockPosses) {
                // A position qualifies only if it holds the snow layer block, not the full snow
                // block, and the position above passes isAirBlock.
                if (isSnowBlock(worldIn.getBlockState(pos).getBlock()) && isAirBlock(pos.above(), worldIn) && itemInHand.getDamageValue() <= itemInHand.getMaxDamage()) {
                    // The client still records the match so it can show particles, but the block
                    // itself is removed only here on the server.
                    if (!worldIn.isClientSide && serverPlayerEntity != null) {
                        serverPlayerEntity.gameMode.destroyBlock(pos);
                    }
                    brokenSnowPositions.add(pos);
                    usedItem = true;
                }
            }

            if (usedItem) {
                // Particles are added only on the client, five per cleared position; four matches
                // give 20 particles.
                if(worldIn.isClientSide) {
                    for(BlockPos pos : brokenSnowPositions) {
                        addParticlesToBlockPos(5, pos, worldIn, ParticleTypes.ITEM_SNOWBALL);
                    }
                }
                worldIn.playSound(playerIn, playerIn.blockPosition(), SoundEvents.SNOW_BREAK, SoundSource.BLOCKS, 1.0F, 1.0F);
                // SUCCESS only when at least one position matched; otherwise the PASS below is
                // returned.
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    private boolean isSnowBlock(Block block) {
        // Compares against the single Blocks.SNOW instance, so any other block, including other
        // snow blocks, does not match.
        return block.equals(Blocks.SNOW);
    }
}
