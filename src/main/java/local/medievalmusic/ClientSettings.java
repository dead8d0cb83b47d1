/*
 * Defines the client config values for the track gap, the vanilla-music chance and the initial
 * delay range, and builds them into one spec that the mod registers. Setters clamp to the same
 * bounds the spec declares, and save asks the spec to persist changes. The gap's default comes
 * from an older config file when one exists.
 */
package local.medievalmusic;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.logging.LogUtils;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class ClientSettings {
    /**
     * Static fields initialise in textual order, so every value must be defined on this builder
     * before SPEC is built below; a value declared after SPEC would be missing from it.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec.IntValue TRACK_GAP = BUILDER
        .comment("Silence after each soundtrack or mixed-in vanilla track, in seconds.")
        .defineInRange("trackGapSeconds", legacyGapDefault(), 0, 20 * 60);
    public static final ModConfigSpec.IntValue VANILLA_PERCENT = BUILDER
        .comment("Chance of selecting normal Minecraft music for the next track, in percent.")
        .defineInRange("vanillaMusicPercent", 0, 0, 100);
    public static final ModConfigSpec.IntValue INITIAL_MIN = BUILDER
        .comment("Minimum initial delay when background music becomes available, including menus, in seconds.")
        .defineInRange("initialMinimumSeconds", 10, 0, 20 * 60);
    public static final ModConfigSpec.IntValue INITIAL_MAX = BUILDER
        .comment("Maximum initial delay. Values below the minimum use the minimum.")
        .defineInRange("initialMaximumSeconds", 30, 0, 20 * 60);
    public static final ModConfigSpec SPEC = BUILDER.build();

    private ClientSettings() {
    }

    public static int gapSeconds() {
        return TRACK_GAP.get();
    }

    public static void setGapSeconds(int seconds) {
        // Clamping to the spec's own range keeps set from storing a value outside the bounds
        // declared above.
        TRACK_GAP.set(Math.clamp(seconds, 0, 20 * 60));
    }

    public static int vanillaPercent() {
        return VANILLA_PERCENT.get();
    }

    public static void setVanillaPercent(int percent) {
        VANILLA_PERCENT.set(Math.clamp(percent, 0, 100));
    }

    public static void save() {
        SPEC.save();
    }

    // Derives the default gap from an older config that stored a minimum and maximum gap.
    private static int legacyGapDefault() {
        Path file = FMLPaths.CONFIGDIR.get().resolve("medieval_music-client.toml");
        if (!Files.isRegularFile(file)) {
            return 60;
        }
        try (CommentedFileConfig previous = CommentedFileConfig.of(file)) {
            previous.load();
            // The new key already exists, so its stored value overrides this default and the
            // legacy pair is not consulted.
            if (previous.contains("trackGapSeconds")) {
                return 60;
            }
            Object min = previous.get("minimumGapSeconds");
            Object max = previous.get("maximumGapSeconds");
            // Missing or non-numeric entries become null, which the policy treats as the old
            // defaults of 45 and 90.
            return PlaybackPolicy.legacyGapSeconds(
                min instanceof Number number ? number.intValue() : null,
                max instanceof Number number ? number.intValue() : null
            );
        } catch (RuntimeException exception) {
            LogUtils.getLogger().warn("Cannot read legacy music gap; using the 60-second default", exception);
            return 60;
        }
    }
}
