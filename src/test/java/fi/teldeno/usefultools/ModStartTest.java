/*
 * Starts the mod in a separate process for each loader, then checks the contents and order of its
 * creative tab and the tooltips of its items with Shift up and down. The launcher test feeds two
 * commands on standard input and compares the whole output line by line. The tooltip checks set
 * Shift through Screen and reset it afterwards, so one call cannot leave Shift held for the next.
 */
package fi.teldeno.usefultools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fi.teldeno.usefultools.init.ModCreativeModeTabs;
import fi.teldeno.usefultools.init.ModItems;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** The mod's start on each loader (through the launcher), its creative tab and its tooltips. */
class ModStartTest {
    /**
     * Used only for its player, which the tooltip lookup takes.
     */
    private final TestWorld world = new TestWorld();

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "quilt", "neoforge"})
    void theLauncherStartsTheModAsEachLoaderDoes(String loader) throws Exception {
        // Runs host.Launcher in a new JVM from the same Java home and classpath, with the loader
        // name as its argument and error output merged into the stream that is read.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "host.Launcher", loader).redirectErrorStream(true).start();
        // Closing the stream after both lines ends the process's input so it can finish; reading
        // all its output then waits until it exits.
        try (OutputStream in = process.getOutputStream()) {
            in.write("usefultools check\n/usefultools kit\n".getBytes(StandardCharsets.UTF_8));
        }
        List<String> output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
        assertEquals(0, process.waitFor());

        // Only Quilt's start registers the command; on the others the dispatcher does not know it.
        String unknown = "Unknown command at position 0: <--[HERE]";
        List<String> answers = loader.equals("quilt")
                ? List.of("usefultools check -> creative=true, permission2=true, canUseKit=true", "Added 21 UsefulTools items.")
                : List.of(unknown, unknown);
        // The output must be exactly these three lines, so any extra line printed by the launcher
        // fails the test.
        assertEquals(List.of("Started as " + loader + ": 21 items of the mods", answers.get(0), answers.get(1)), output);
    }

    @Test
    void theCreativeTabListsItsItemsInOrder() {
        CreativeModeTab tab = ModCreativeModeTabs.MOD_CREATIVE_MODE_TAB.get();
        // The tab's display items come from building its contents, so buildContents runs before
        // they are read.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters());

        List<Item> expected = List.of(ModItems.PLANTER_TOOL.get(), ModItems.CHOPPING_TOOL.get(), ModItems.GRASS_SCYTHE.get(),
                ModItems.HARVESTER_TOOL.get(), ModItems.MULTI_SHEARS.get(), ModItems.MULTIBLOCK_STONE_PICKAXE.get(),
                ModItems.MULTIBLOCK_IRON_PICKAXE.get(), ModItems.MULTIBLOCK_GOLD_PICKAXE.get(),
                ModItems.MULTIBLOCK_DIAMOND_PICKAXE.get(), ModItems.PATH_TOOL.get(), ModItems.PATH_TOOL_EXTENDED.get(),
                ModItems.RAKE_TOOL.get(), ModItems.RAKE_TOOL_EXTENDED.get(), ModItems.TILL_TOOL.get(),
                ModItems.TILL_TOOL_EXTENDED.get(), ModItems.SNOW_SCOOP.get(), ModItems.WATERING_CAN.get(),
                ModItems.WATERING_CAN_EMPTY.get(), ModItems.SLIME_LOCATOR.get(), ModItems.SPAWNER_LOCATOR.get());
        // The list comparison checks both order and count: 20 items in exactly this sequence.
        assertEquals(expected, tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(ModItems.PLANTER_TOOL.get(), tab.getIconItem().getItem());
        assertEquals("Useful Tools", tab.getDisplayName().getString());
    }

    private List<String> tooltip(Item item, boolean shift) {
        // Screen.setShiftDown sets the Shift state that the tooltip reads; the finally block
        // resets it even if building the tooltip throws.
        Screen.setShiftDown(shift);
        try {
            return new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, world.player, TooltipFlag.NORMAL).stream()
                    .map(Component::getString).toList();
        } finally {
            Screen.setShiftDown(false);
        }
    }

    @Test
    void tooltipsShowTheirTextWithShiftAndAHintWithout() {
        assertEquals(List.of("Watering Can", "Hold right-click to water the crops", "around you and make them grow.",
                "Right-click water to refill it.", "Overworld only."), tooltip(ModItems.WATERING_CAN.get(), true));
        assertEquals(List.of("Watering Can", "Hold Shift for more info"), tooltip(ModItems.WATERING_CAN.get(), false));

        // Every item: an English name and hint, and English text lines (no untranslated key, no blank line).
        for (var id : BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(UsefulTools.MODID)).toList()) {
            Item item = BuiltInRegistries.ITEM.getValue(id);
            List<String> hint = tooltip(item, false);
            assertEquals(2, hint.size(), id.toString());
            assertFalse(hint.get(0).startsWith("item."), id.toString());
            assertEquals("Hold Shift for more info", hint.get(1));
            List<String> lines = tooltip(item, true);
            assertTrue(lines.size() > 1, id.toString());
            assertTrue(lines.stream().noneMatch(line -> line.isBlank() || line.startsWith("item.")), id + ": " + lines);
        }
    }
}
