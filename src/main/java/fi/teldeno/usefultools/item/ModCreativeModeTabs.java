/*
 * Registers one creative-mode tab under the usefultools namespace whose icon, translated title and
 * item list all come from ModItems entries. Nothing is built when the class loads. The tab
 * supplier runs only after register has attached the deferred register to the mod event bus and
 * the registry event fires. The display lambda runs later, when the game fills the tab contents.
 */
package fi.teldeno.usefultools.item;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {
  /**
   * Holds the tab until the registry event fires; MOD_ITEMS_TAB.get() is usable only after that.
   */
  public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TAB =
      DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "usefultools");

  public static final Supplier<CreativeModeTab> MOD_ITEMS_TAB =
      CREATIVE_MODE_TAB.register(
          "mod_items_tab",
          () ->
              CreativeModeTab.builder()
                  .icon(() -> new ItemStack(ModItems.PLANTER_TOOL.get()))
                  .title(Component.translatable("item_group.usefultools.tab"))
                  .displayItems(
                      (itemDisplayParameters, output) -> {
                        // Items appear in the tab in exactly this order, which differs from their
                        // registration order in ModItems; a new item shows in the tab only if it
                        // is also added to this list.
                        output.accept(ModItems.PLANTER_TOOL);
                        output.accept(ModItems.CHOPPING_TOOL);
                        output.accept(ModItems.GRASS_SCYTHE);
                        output.accept(ModItems.HARVESTER_TOOL);
                        output.accept(ModItems.MULTIBLOCK_STONE_PICKAXE);
                        output.accept(ModItems.MULTIBLOCK_IRON_PICKAXE);
                        output.accept(ModItems.MULTIBLOCK_GOLD_PICKAXE);
                        output.accept(ModItems.MULTIBLOCK_DIAMOND_PICKAXE);
                        output.accept(ModItems.MULTIBLOCK_NETHERITE_PICKAXE);
                        output.accept(ModItems.MULTI_SHEARS);
                        output.accept(ModItems.PATH_TOOL);
                        output.accept(ModItems.PATH_TOOL_EXTENDED);
                        output.accept(ModItems.RAKE_TOOL);
                        output.accept(ModItems.RAKE_TOOL_EXTENDED);
                        output.accept(ModItems.TILL_TOOL);
                        output.accept(ModItems.TILL_TOOL_EXTENDED);
                        output.accept(ModItems.SNOW_SCOOP);
                        output.accept(ModItems.WATERING_CAN);
                        output.accept(ModItems.WATERING_CAN_EMPTY);
                        output.accept(ModItems.SLIME_LOCATOR);
                        output.accept(ModItems.SPAWNER_LOCATOR);
                      })
                  .build());

  public static void register(IEventBus eventBus) {
    // Needs the mod event bus; without this call the tab never reaches the registry and
    // MOD_ITEMS_TAB cannot be resolved.
    CREATIVE_MODE_TAB.register(eventBus);
  }
}
