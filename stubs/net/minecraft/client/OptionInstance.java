// Stand-in for Minecraft 1.21.1's OptionInstance: set moves its slider; toString is what it shows.
package net.minecraft.client;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public final class OptionInstance<T> {
    private final String caption;
    private final TooltipSupplier<T> tooltip;
    private final CaptionBasedToString<T> toString;
    private final ValueSet<T> values;
    private final Consumer<T> onValueUpdate;
    private T value;

    public OptionInstance(String caption, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString,
            ValueSet<T> values, T initialValue, Consumer<T> onValueUpdate) {
        this.caption = caption;
        this.tooltip = tooltip;
        this.toString = toString;
        this.values = values;
        this.onValueUpdate = onValueUpdate;
        this.value = initialValue;
    }

    public static <T> TooltipSupplier<T> cachedConstantTooltip(Component tooltip) {
        return value -> tooltip;
    }

    public String caption() {
        return caption;
    }

    public void set(T value) {
        // Throws on an out-of-range value, unlike Minecraft, which logs an error and uses the
        // initial value; this stub also runs onValueUpdate when nothing changed.
        this.value = values.validateValue(value).orElseThrow(() -> new IllegalArgumentException(value + " is out of range; unchanged"));
        onValueUpdate.accept(this.value);
    }

    @Override
    public String toString() {
        return toString.toString(Component.translatable(caption), value).getString() + "\n    " + tooltip.apply(value).getString();
    }

    public interface TooltipSupplier<T> {
        Component apply(T value);
    }

    public interface CaptionBasedToString<T> {
        Component toString(Component caption, T value);
    }

    public interface ValueSet<T> {
        Optional<T> validateValue(T value);
    }

    public record IntRange(int minInclusive, int maxInclusive) implements ValueSet<Integer> {
        @Override
        public Optional<Integer> validateValue(Integer value) {
            return value >= minInclusive && value <= maxInclusive ? Optional.of(value) : Optional.empty();
        }
    }
}
