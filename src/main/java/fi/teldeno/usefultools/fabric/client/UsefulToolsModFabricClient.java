/*
 * Registers an end-of-client-tick callback that, while the player swings a MultiBlockPickaxeItem
 * without sneaking, asks that item to add particles to block faces on a random share of ticks.
 */
package fi.teldeno.usefultools.fabric.client;

import fi.teldeno.usefultools.item.MultiBlockPickaxeItem;

import java.util.Random;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class UsefulToolsModFabricClient implements ClientModInitializer {
    /**
     * One generator is kept and reused by every tick callback.
     */
    private final Random random = new Random();
    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Without a player there is no held item to inspect.
            if (client.player == null) {
                return;
            }
            if (client.player.swinging) {
                ItemStack stack = client.player.getMainHandItem();
                Item item = stack.getItem();
                if (item instanceof MultiBlockPickaxeItem hammer) {

                    // Sneaking skips the particles entirely, before the random roll is made.
                    if (client.player.isShiftKeyDown()) return;

                    // Only spawn particles on roughly 30% of ticks
                    if (random.nextFloat() > 0.3f) return;
                    hammer.addParticlesToBlockFaces(stack, client.player);
                }
            }
        });
    }
}
