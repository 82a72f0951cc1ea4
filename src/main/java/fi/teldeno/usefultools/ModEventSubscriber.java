package fi.teldeno.usefultools;

import fi.teldeno.usefultools.init.ModLootTables;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus on the physical client and on a dedicated server alike, so loot
 * tables get their additions wherever they are loaded.
 */
@Mod.EventBusSubscriber(modid = "usefultools", bus = Mod.EventBusSubscriber.Bus.FORGE, value = {Dist.CLIENT, Dist.DEDICATED_SERVER})
public class ModEventSubscriber {

    @SubscribeEvent
    public static void onLootLoad(LootTableLoadEvent event) {
        // Every loot table load is handed to ModLootTables.
        ModLootTables.register(event);
    }
}
