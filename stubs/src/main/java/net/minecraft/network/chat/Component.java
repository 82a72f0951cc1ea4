// Stand-in for Minecraft 1.21.3's net.minecraft.network.chat.Component (Mojang names); not the real game.
package net.minecraft.network.chat;

public interface Component {
    // The plain text: a translatable is looked up in Language and its arguments filled in.
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args.clone());
    }
}
