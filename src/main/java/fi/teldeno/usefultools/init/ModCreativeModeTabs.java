/*
 * Defines one creative inventory tab for the mod through a deferred register under the usefultools
 * namespace. The tab's builder is wrapped in a supplier, so it runs only when the register is
 * processed. Its icon and contents read ModItems suppliers lazily, which relies on the items being
 * registered by then.
 */
package fi.teldeno.usefultools.init;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create("usefultools", Registries.CREATIVE_MODE_TAB);
    /**
     * Registering under "tab" gives the tab the id usefultools:tab.
     */
    public static final RegistrySupplier<CreativeModeTab> MOD_CREATIVE_MODE_TAB = CREATIVE_MODE_TABS.register(
            "tab",
            // Create the creative tab
            () -> CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                    .title(Component.translatable("item_group.usefultools.tab"))
                    .icon(() -> new ItemStack(ModItems.PLANTER_TOOL.get()))
                    .displayItems((params, output) -> {
                        // Entries appear in the tab in the order they are accepted here: 20 items,
                        // in a different order from the kit command's list.
                        output.accept(ModItems.PLANTER_TOOL.get());
                        output.accept(ModItems.CHOPPING_TOOL.get());
                        output.accept(ModItems.GRASS_SCYTHE.get());
                        output.accept(ModItems.HARVESTER_TOOL.get());
                        output.accept(ModItems.MULTI_SHEARS.get());
                        output.accept(ModItems.MULTIBLOCK_STONE_PICKAXE.get());
                        output.accept(ModItems.MULTIBLOCK_IRON_PICKAXE.get());
                        output.accept(ModItems.MULTIBLOCK_GOLD_PICKAXE.get());
                        output.accept(ModItems.MULTIBLOCK_DIAMOND_PICKAXE.get());
                        output.accept(ModItems.PATH_TOOL.get());
                        output.accept(ModItems.PATH_TOOL_EXTENDED.get());
                        output.accept(ModItems.RAKE_TOOL.get());
                        output.accept(ModItems.RAKE_TOOL_EXTENDED.get());
                        output.accept(ModItems.TILL_TOOL.get());
                        output.accept(ModItems.TILL_TOOL_EXTENDED.get());
                        output.accept(ModItems.SNOW_SCOOP.get());
                        output.accept(ModItems.WATERING_CAN.get());
                        output.accept(ModItems.WATERING_CAN_EMPTY.get());
                        output.accept(ModItems.SLIME_LOCATOR.get());
                        output.accept(ModItems.SPAWNER_LOCATOR.get());

                    })
                    .build()
    );
}
