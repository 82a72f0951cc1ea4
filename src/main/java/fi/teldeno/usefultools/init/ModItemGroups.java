/*
 * Creates one shared item group named usefultools, whose overridden method supplies a planter tool
 * stack.
 */
package fi.teldeno.usefultools.init;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;

public class ModItemGroups {
    public static final ItemGroup MOD_ITEM_GROUP = new ModItemGroup("usefultools");

    public static class ModItemGroup extends ItemGroup {
        public ModItemGroup(String name) { super(name); }

        @Override
        public ItemStack func_78016_d() {
            // A new stack is built on each call, reading the planter tool only then rather than at
            // construction.
            return new ItemStack(ModItems.PLANTER_TOOL.get());
        }
    }
}
