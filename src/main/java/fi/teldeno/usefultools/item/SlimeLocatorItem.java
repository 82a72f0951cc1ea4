/*
 * Tells a player whether the chunk they stand in is a slime chunk, and only in the Overworld. use
 * puts the held stack on a cooldown and hands off to checkSlimeChunk. That method plays a sound
 * and spawns particles on both sides. On the server only, it then checks the dimension, asks
 * isSlimeChunk, shows the answer in the action bar and wears the item by one point. isSlimeChunk
 * seeds a WorldgenRandom from the chunk coordinates, the world seed and a fixed constant, so
 * repeated checks of one chunk always agree.
 */
package fi.teldeno.usefultools.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.WorldgenRandom;

public class SlimeLocatorItem extends Item implements IBaseLocatorItem {
    public SlimeLocatorItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        ToolTipHelper.AddToolTip(tooltip, "item.usefultools.slime_locator.tooltip", true);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
    }

    public InteractionResult use(Level worldIn, Player playerIn, InteractionHand handIn) {
        // The cooldown is set before any check, so a client-side PASS or an out-of-Overworld FAIL
        // still blocks reuse for 20 ticks, one second.
        playerIn.getCooldowns().addCooldown(playerIn.getItemInHand(handIn), 20);
        return checkSlimeChunk(worldIn, playerIn, handIn);
    }

    private InteractionResult checkSlimeChunk(Level worldIn, Player playerIn, InteractionHand handIn)
    {
        BlockPos pos = playerIn.blockPosition();
        // This runs before the isClientSide return, so the sound and particles are produced on
        // client and server alike.
        worldIn.playSound(playerIn, playerIn.blockPosition(), SoundEvents.SLIME_ATTACK, SoundSource.PLAYERS, 1.0F, 1.0F);
        addParticlesToBlockPos(15, pos.offset(0, 1, 0), worldIn, ParticleTypes.ITEM_SLIME);

        // The client stops here; the dimension check, the message and the durability loss happen
        // only on the server.
        if (worldIn.isClientSide) {
            return InteractionResult.PASS;
        }

        // Any dimension other than the Overworld returns FAIL before the item is damaged, so a
        // wrong-dimension use costs no durability.
        if (!worldIn.dimension().equals(Level.OVERWORLD)) {
            playerIn.displayClientMessage(Component.translatable("item.usefultools.item_only_usable_in_overworld"), true);
            return InteractionResult.FAIL;
        }

        LevelChunk chunk = worldIn.getChunkAt(pos);

        if (isSlimeChunk(worldIn, chunk)) {
            playerIn.displayClientMessage(Component.translatable("item.usefultools.slime_locator.slime_chunk_found"), true);
        } else {
            playerIn.displayClientMessage(Component.translatable("item.usefultools.slime_locator.not_a_slime_chunk"), true);
        }

        // Costs one durability point for each answered check, whether or not the chunk qualifies.
        playerIn.getItemInHand(handIn).hurtAndBreak(1, playerIn, playerIn.getEquipmentSlotForItem(playerIn.getItemInHand(handIn)));

        // When the damage has reached the maximum the result is CONSUME instead of SUCCESS.
        if (playerIn.getItemInHand(handIn).getDamageValue() >= playerIn.getItemInHand(handIn).getMaxDamage()) {
            return InteractionResult.CONSUME;
        }

        return InteractionResult.SUCCESS;
    }

    private boolean isSlimeChunk(Level world, LevelChunk chunk) {
        ChunkPos chunkpos = chunk.getPos();

        // The world seed is only reachable through ServerLevel, so any other Level is reported as
        // not a slime chunk.
        if (!ServerLevel.class.isAssignableFrom(world.getClass())) {
            return false;
        }

        ServerLevel serverLevel = (ServerLevel) world;
        // nextInt(10) == 0 holds for about one chunk in ten; for a given world seed the same chunk
        // x and z always yield the same result.
        return WorldgenRandom.seedSlimeChunk(chunkpos.x, chunkpos.z, serverLevel.getSeed(), 987234911L).nextInt(10) == 0;
    }
}
