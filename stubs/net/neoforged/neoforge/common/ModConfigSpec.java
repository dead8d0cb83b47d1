// Stand-in for NeoForge 21.1's ModConfigSpec: int values with a comment and a range, in a TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
    private final List<IntValue> values;
    private CommentedFileConfig file;

    private ModConfigSpec(List<IntValue> values) {
        this.values = values;
    }

    /** A value in the file and in range is kept, a missing or invalid one takes its default; then it is saved. */
    public void load(Path path) {
        file = CommentedFileConfig.builder(path).sync().build();
        file.load();
        for (IntValue value : values) {
            value.value = file.get(value.path) instanceof Integer stored && stored >= value.min && stored <= value.max
                ? stored : value.defaultValue;
            file.setComment(value.path, value.comment);
        }
        save();
    }

    public void save() {
        values.forEach(value -> file.set(value.path, value.value));
        file.save();
    }

    public static class Builder {
        private final List<IntValue> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            values.add(new IntValue(path, comment, defaultValue, min, max));
            return values.getLast();
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static class IntValue {
        private final String path;
        private final String comment;
        private final int defaultValue;
        private final int min;
        private final int max;
        private int value;

        private IntValue(String path, String comment, int defaultValue, int min, int max) {
            this.path = path;
            this.comment = comment;
            this.value = this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        public Integer get() {
            return value;
        }

        public void set(Integer value) {
            this.value = value;
        }
    }
}
