/*
 * Adds an item's tooltip lines. With Shift held, the translated text for the key is split on
 * newlines and each non-empty line is added in gray. Otherwise a single gray hint line is added,
 * and a disabled-recipe note follows when craftingRecipeEnabled is false.
 */
package fi.teldeno.usefultools.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;

public final class ToolTipHelper {
    static void AddToolTip(List<Component> tooltip, String hoverTextResourceLocation, boolean craftingRecipeEnabled) {
        if(Screen.hasShiftDown()) {
            // Resolved to a plain string rather than a translatable component so it can be split
            // into separate tooltip lines; "a\n\nb" yields two lines because the empty middle
            // piece is skipped.
            String translated = Language.getInstance().getOrDefault(hoverTextResourceLocation);
            for(String line : translated.split("\n")) {
                if(!line.isEmpty()) {
                    tooltip.add(Component.literal(line).withStyle(ChatFormatting.GRAY));
                }
            }
        } else {
            tooltip.add(Component.translatable("item.usefultools.tooltip.hold_shift_to_show_more").withStyle(ChatFormatting.GRAY));
        }

        if(!craftingRecipeEnabled) {
            tooltip.add(Component.translatable("item.usefultools.tooltip.crafting_recipe_disabled").withStyle(ChatFormatting.GRAY));
        }
    }
}
