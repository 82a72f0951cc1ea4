/*
 * Starts the mod and checks what it registered. The item registry holds exactly the 21 listed ids
 * under the mod's namespace. Each RegistrySupplier field of ModItems resolves to the registered
 * item and has a matching description id, and the creative tab is registered as usefultools:tab.
 */
package fi.teldeno.usefultools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Field;
import java.util.List;

import dev.architectury.registry.registries.RegistrySupplier;

import fi.teldeno.usefultools.init.ModCreativeModeTabs;
import fi.teldeno.usefultools.init.ModItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class ModRegistrationTest {
    @Test
    void startRegistersEveryItemAndTheTab() throws Exception {
        TestWorld.startMod();

        List<String> ids = List.of("planter_tool", "harvester_tool", "chopping_tool", "path_tool", "path_tool_extended",
                "till_tool", "till_tool_extended", "grass_scythe", "rake_tool", "rake_tool_extended", "snow_scoop",
                "mb_pickaxe_stone", "mb_pickaxe", "mb_pickaxe_gold", "mb_pickaxe_diamond", "mb_pickaxe_netherite",
                "watering_can_empty", "watering_can", "multi_shears", "spawner_locator", "slime_locator");
        long ours = BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(UsefulTools.MODID)).count();
        // This count of 21 equals the 21 ids below, so together they show that no other item is
        // registered in the namespace.
        assertEquals(21, ours);
        for (String id : ids) {
            assertNotNull(BuiltInRegistries.ITEM.getValue(ResourceLocation.fromNamespaceAndPath("usefultools", id)), id);
        }

        int suppliers = 0;
        for (Field field : ModItems.class.getFields()) {
            // field.get(null) reads static fields, and the pattern match keeps only the
            // RegistrySupplier values.
            if (field.get(null) instanceof RegistrySupplier<?> supplier) {
                assertSame(BuiltInRegistries.ITEM.getValue(supplier.getId()), supplier.get(), supplier.getId().toString());
                assertEquals("item.usefultools." + supplier.getId().getPath(), ((net.minecraft.world.item.Item) supplier.get()).getDescriptionId());
                suppliers++;
            }
        }
        // 21 suppliers, one for each registered item.
        assertEquals(21, suppliers);

        assertSame(ModCreativeModeTabs.MOD_CREATIVE_MODE_TAB.get(),
                BuiltInRegistries.CREATIVE_MODE_TAB.getValue(ResourceLocation.fromNamespaceAndPath("usefultools", "tab")));
    }
}
