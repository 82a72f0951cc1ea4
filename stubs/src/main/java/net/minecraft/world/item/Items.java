// Stand-in for Minecraft 1.21.3's net.minecraft.world.item.Items (Mojang names); not the real game: only the empty item.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties());

    private Items() {
    }
}
