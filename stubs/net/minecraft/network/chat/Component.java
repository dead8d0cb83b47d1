// Stand-in for Minecraft 1.21.1's Component: a key of lang/en_us.json and its arguments.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.server.packs.resources.ResourceManager;

public final class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static void loadLanguage(ResourceManager resources) {
        LANGUAGE.clear();
        // Keeps only the topmost pack's en_us.json per namespace, unlike Minecraft, which merges
        // every pack's entries.
        resources.forEachJson("lang/en_us.json", (namespace, json) -> json.asMap().forEach((key, text) -> LANGUAGE.put(key, text.getAsString())));
    }

    public String getString() {
        return String.format(LANGUAGE.getOrDefault(key, key), Stream.of(args).map(arg -> arg instanceof Component text ? text.getString() : arg).toArray());
    }
}
