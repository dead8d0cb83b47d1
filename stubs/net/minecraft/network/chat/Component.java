// Stand-in for Minecraft 1.21.1's Component: a translation key with its arguments.
package net.minecraft.network.chat;

public final class Component {
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }
}
