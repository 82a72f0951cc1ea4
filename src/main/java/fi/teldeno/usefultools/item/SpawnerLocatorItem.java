/*
 * Reports whether a spawner is in the player's chunk or in the chunks getAdjacentChunks returns.
 * use sets a 20-tick cooldown and calls findSpawnersInChunk. That method scans each chunk with
 * hasBlocksInChunk for Blocks.SPAWNER, stops at the first hit, shows the answer in the action bar,
 * adds particles and a sound, and takes one durability point. Unlike the slime locator it has no
 * side or dimension check, so the whole search runs on client and server alike.
 */
package fi.teldeno.usefultools.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;

public class SpawnerLocatorItem extends Item implements IBaseLocatorItem {
    public SpawnerLocatorItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        ToolTipHelper.AddToolTip(tooltip, "item.usefultools.spawner_locator.tooltip", true);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
    }

    public InteractionResult use(Level worldIn, Player playerIn, InteractionHand handIn) {
        // The cooldown is applied before the scan, regardless of what the scan finds.
        playerIn.getCooldowns().addCooldown(playerIn.getItemInHand(handIn), 20);
        return findSpawnersInChunk(worldIn, playerIn, handIn);
    }

    private InteractionResult findSpawnersInChunk(Level worldIn, Player playerIn, InteractionHand handIn) {
        BlockPos pos = playerIn.blockPosition();
        LevelChunk chunk = worldIn.getChunkAt(pos);
        List<LevelChunk> chunks = getAdjacentChunks(chunk, worldIn);

        boolean foundSpawner = false;

        for(LevelChunk checkChunk : chunks) {
            // A fresh single-element list is built for each chunk, because hasBlocksInChunk takes
            // a list of blocks to look for.
            if(hasBlocksInChunk(checkChunk, worldIn, new ArrayList<>(Collections.singletonList(Blocks.SPAWNER)))) {
                foundSpawner = true;
                // One chunk with a spawner decides the message, so the remaining chunks are not
                // scanned.
                break;
            }
        }

        if(foundSpawner) {
            playerIn.displayClientMessage(Component.translatable("item.usefultools.spawner_locator.spawner_nearby"), true);
        } else {
            playerIn.displayClientMessage(Component.translatable("item.usefultools.spawner_locator.no_spawners_nearby"), true);
        }

        addParticlesToBlockPos(15, pos.offset(0, 1, 0), worldIn, ParticleTypes.PORTAL);
        worldIn.playSound(playerIn, playerIn.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0F, 1.0F);

        ItemStack itemInHand = playerIn.getItemInHand(handIn);
        // Durability drops by one on every use, whether or not a spawner was found.
        itemInHand.hurtAndBreak(1, playerIn, playerIn.getEquipmentSlotForItem(playerIn.getItemInHand(handIn)));

        // When the damage has reached the maximum the result is CONSUME instead of SUCCESS.
        if (itemInHand.getDamageValue() >= itemInHand.getMaxDamage()) {
            return InteractionResult.CONSUME;
        }

        return InteractionResult.SUCCESS;
    }
}
