// Stand-in for Minecraft 1.21.3's net.minecraft.locale.Language (Mojang names, en_us only); not the real game.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the game, which loads its language files when resources load, this stub reads only each
 * namespace's en_us.json, and only on a lookup: it reloads every file whenever an item or creative
 * tab from a namespace not seen before has been registered.
 */
public class Language {
    // Like the game, %d and %f (with or without an index) are turned into %s on loading.
    private static final Pattern UNSUPPORTED_FORMAT = Pattern.compile("%(\\d+\\$)?[\\d.]*[df]");
    private static final Language INSTANCE = new Language();

    private final Map<String, String> entries = new HashMap<>();
    private final Set<String> namespaces = new TreeSet<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    public String getOrDefault(String key) {
        return getOrDefault(key, key);
    }

    public synchronized String getOrDefault(String key, String defaultValue) {
        refresh();
        return entries.getOrDefault(key, defaultValue);
    }

    // Reads the lang files again whenever an item or creative tab of a new namespace is registered.
    private void refresh() {
        Set<String> registered = new TreeSet<>();
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            registered.add(id.getNamespace());
        }
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            registered.add(id.getNamespace());
        }
        if (namespaces.containsAll(registered)) {
            return;
        }
        namespaces.addAll(registered);
        entries.clear();
        for (String namespace : namespaces) {
            load(namespace);
        }
    }

    private void load(String namespace) {
        String path = "assets/" + namespace + "/lang/en_us.json";
        try (InputStream in = Language.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return;
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                String value = entry.getValue().getAsString();
                entries.put(entry.getKey(), UNSUPPORTED_FORMAT.matcher(value).replaceAll("%$1s"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + path, e);
        }
    }
}
