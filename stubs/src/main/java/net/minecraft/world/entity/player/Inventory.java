// Stand-in for Minecraft 1.21.3's net.minecraft.world.entity.player.Inventory (Mojang names); not the real game:
// 36 slots (0..8 the hotbar), the selected hotbar slot and the offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int INVENTORY_SIZE = 36;

    public final Player player;
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(INVENTORY_SIZE, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    /**
     * Merges the stack into stacks of the same item with room (the selected slot first), then into
     * empty slots. True when all of it went in; what did not fit stays in the stack.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        List<Integer> order = new ArrayList<>();
        order.add(selected);
        for (int slot = 0; slot < INVENTORY_SIZE; slot++) {
            if (slot != selected) {
                order.add(slot);
            }
        }
        // The offhand is never merged into, unlike the game, which tries it right after the
        // selected slot.
        for (int slot : order) {
            ItemStack existing = items.get(slot);
            if (!existing.isEmpty() && existing.isStackable() && ItemStack.isSameItem(existing, stack)) {
                int moved = Math.min(stack.getCount(), existing.getMaxStackSize() - existing.getCount());
                existing.grow(moved);
                stack.shrink(moved);
                if (stack.isEmpty()) {
                    return true;
                }
            }
        }
        for (int slot = 0; slot < INVENTORY_SIZE; slot++) {
            if (items.get(slot).isEmpty()) {
                items.set(slot, stack.copy());
                stack.setCount(0);
                return true;
            }
        }
        return false;
    }
}
