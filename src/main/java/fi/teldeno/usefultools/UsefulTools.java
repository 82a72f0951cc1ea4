/*
 * Sets up the mod on startup by registering its block, item and creative-tab registries and
 * hooking server events. A block-break listener hands each break by a server player to the held
 * tool's onBlockStartBreak when the main-hand item is a multi-block pickaxe, chopping tool or
 * multi-shears. Two server-level post-tick listeners advance the chopping and shearing work those
 * tools queue.
 */
package fi.teldeno.usefultools;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.BlockEvent;
import dev.architectury.event.events.common.TickEvent;

import fi.teldeno.usefultools.init.ModBlocks;
import fi.teldeno.usefultools.init.ModCreativeModeTabs;
import fi.teldeno.usefultools.init.ModItems;
import fi.teldeno.usefultools.item.ChoppingToolItem;
import fi.teldeno.usefultools.item.MultiBlockPickaxeItem;
import fi.teldeno.usefultools.item.MultiShearsItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UsefulTools {
    public static final String MODID = "usefultools";

    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public static void init() {
        ModBlocks.BLOCKS.register();

        ModItems.ITEMS.register();

        ModCreativeModeTabs.CREATIVE_MODE_TABS.register();

        // Client-side breaks fail the ServerPlayer check and do nothing here.
        BlockEvent.BREAK.register((world, pos, state, player, xp) -> {
            if (player instanceof ServerPlayer) {
                ItemStack itemStack = player.getMainHandItem();
                // Only the first matching tool type is called; any other item leaves the break
                // untouched.
                if (itemStack.getItem() instanceof MultiBlockPickaxeItem) {
                    ((MultiBlockPickaxeItem) itemStack.getItem()).onBlockStartBreak(itemStack, pos, player);
                } else if (itemStack.getItem() instanceof ChoppingToolItem) {
                    ((ChoppingToolItem) itemStack.getItem()).onBlockStartBreak(itemStack, pos, player);
                } else if (itemStack.getItem() instanceof MultiShearsItem) {
                    ((MultiShearsItem) itemStack.getItem()).onBlockStartBreak(itemStack, pos, player);
                }

            }
            // Passing lets the break go ahead normally and leaves other listeners free to act.
            return EventResult.pass();
        });

        // Runs on each post-tick so queued tree-chopping work advances once per level per tick.
        TickEvent.SERVER_LEVEL_POST.register((level -> {
            ChoppingToolItem.tickTreeBreakTasks(level);
        }));

        // A separate listener advances queued shearing work for the level.
        TickEvent.SERVER_LEVEL_POST.register((level -> {
            MultiShearsItem.tickShearsBreakTasks(level);
        }));

    }
}
