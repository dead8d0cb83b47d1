// Stand-in for NeoForge 21.1's ModConfigSpec: int values with a comment and a range, in a TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ModConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private final Map<String, String> comments = new HashMap<>();
    private CommentedFileConfig file;

    /** Values missing or out of range take their default. */
    public void load(Path path) {
        file = CommentedFileConfig.builder(path).sync().build();
        file.load();
        spec.correct(file);
        comments.forEach(file::setComment);
        save();
    }

    public void save() {
        file.save();
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            spec.spec.defineInRange(path, defaultValue, min, max);
            // Unlike NeoForge, the comment is not reset after a define, so later defines reuse it.
            spec.comments.put(path, comment);
            return new IntValue(spec, path);
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class IntValue {
        private final ModConfigSpec spec;
        private final String path;

        private IntValue(ModConfigSpec spec, String path) {
            this.spec = spec;
            this.path = path;
        }

        public Integer get() {
            // Before load the file is null, so this throws NullPointerException where NeoForge
            // throws IllegalStateException.
            return spec.file.getInt(path);
        }

        public void set(Integer value) {
            spec.file.set(path, value);
        }
    }
}
