/*
 * Reacts to each block-break event on the game event bus. When the breaking player is a
 * ServerPlayer holding a multi-block pickaxe or multi-shears item in the main hand, it passes the
 * stack, the broken position and the player to that item's onBlockStartBreak. Other tools and
 * other players pass through untouched, and the event is never cancelled here.
 */
package fi.teldeno.usefultools.event;

import fi.teldeno.usefultools.item.MultiBlockPickaxeItem;
import fi.teldeno.usefultools.item.MultiShearsItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "usefultools", bus = EventBusSubscriber.Bus.GAME)
public class ServerBlockBreakEventHandler {

    @SubscribeEvent
    static void onBlockBreakEvent(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        ItemStack mainHandItem = player.getMainHandItem();
        // The pickaxe test comes first and the branches are exclusive, so at most one item hook
        // runs per break; the ServerPlayer pattern both guards the call and supplies the narrowed
        // type the hooks take.
        if ((mainHandItem.getItem() instanceof MultiBlockPickaxeItem hammer) &&
            (player instanceof ServerPlayer serverPlayer)) {
            hammer.onBlockStartBreak(mainHandItem, event.getPos(), serverPlayer);
        } else if ((mainHandItem.getItem() instanceof MultiShearsItem shears) &&
            (player instanceof ServerPlayer serverPlayer)) {
            shears.onBlockStartBreak(mainHandItem, event.getPos(), serverPlayer);
        }
    }
}
