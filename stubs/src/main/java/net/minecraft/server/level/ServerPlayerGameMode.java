// Stand-in for Minecraft 1.21.3's net.minecraft.server.level.ServerPlayerGameMode (Mojang names); not the real game:
// breaking a block as a player does, and using an item.
package net.minecraft.server.level;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.BlockEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Fires Architectury's BREAK and NeoForge's BreakEvent (either may cancel), removes the block and,
     * outside creative, lets the held item mine it and drops the block's item. False for air or a
     * cancelled break.
     */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        EventResult result = BlockEvent.BREAK.invoker().breakBlock(level, pos, state, player, null);
        if (result.isFalse()) {
            return false;
        }
        if (NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.level.BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) {
            return false;
        }
        level.removeBlock(pos, false);
        if (player.isCreative()) {
            return true;
        }
        ItemStack tool = player.getMainHandItem();
        ItemStack toolBefore = tool.copy();
        tool.mineBlock(level, state, pos, player);
        // Drops even without the right tool, unlike the game, which drops only what the player can
        // harvest.
        Block.dropResources(state, level, pos, level.getBlockEntity(pos), player, toolBefore);
        return true;
    }

    /** A right-click in the air: nothing while the item cools down. */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.PASS;
        }
        return stack.use(level, player, hand);
    }

    /** A right-click on a block. */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult) {
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.PASS;
        }
        return stack.useOn(new UseOnContext(player, hand, hitResult));
    }
}
