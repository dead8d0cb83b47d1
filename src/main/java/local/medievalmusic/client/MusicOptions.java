/*
 * Adds two integer sliders to an options list: the pause between tracks in seconds (0 to 1200) and
 * a mix percentage (0 to 100). Each slider starts from the value in ClientSettings, and every
 * change is written back and saved at once. The caption for each value comes from a label helper
 * that picks a translation key based on that value.
 */
package local.medievalmusic.client;

import local.medievalmusic.ClientSettings;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.network.chat.Component;

public final class MusicOptions {
    private static final String GAP = "options.medieval_music.track_gap";
    private static final String MIX = "options.medieval_music.vanilla_mix";

    private MusicOptions() {}

    public static void addTo(OptionsList list) {
        list.addBig(new OptionInstance<>(GAP,
                OptionInstance.cachedConstantTooltip(Component.translatable(GAP + ".tooltip")),
                (caption, seconds) -> Component.translatable("options.generic_value",
                        caption, gapLabel(seconds)),
                new OptionInstance.IntRange(0, 1200),
                ClientSettings.gapSeconds(),
                seconds -> { ClientSettings.setGapSeconds(seconds); ClientSettings.save(); }));
        list.addBig(new OptionInstance<>(MIX,
                OptionInstance.cachedConstantTooltip(Component.translatable(MIX + ".tooltip")),
                (caption, percent) -> Component.translatable("options.generic_value",
                        caption, mixLabel(percent)),
                new OptionInstance.IntRange(0, 100),
                ClientSettings.vanillaPercent(),
                percent -> { ClientSettings.setVanillaPercent(percent); ClientSettings.save(); }));
    }

    /**
     * Zero gets its own key. Under a minute shows plain seconds. Anything longer is split into
     * minutes and leftover seconds, so 125 gives 2 and 5.
     */
    private static Component gapLabel(int seconds) {
        if (seconds == 0) {
            return Component.translatable(GAP + ".continuous");
        }
        if (seconds < 60) {
            return Component.translatable(GAP + ".seconds", seconds);
        }
        return Component.translatable(GAP + ".minutes_seconds", seconds / 60, seconds % 60);
    }

    /**
     * The two ends get their own keys. Any other value passes both shares, so 30 gives 30 and 70.
     */
    private static Component mixLabel(int percent) {
        if (percent == 0) {
            return Component.translatable(MIX + ".medieval_only");
        }
        if (percent == 100) {
            return Component.translatable(MIX + ".vanilla_only");
        }
        return Component.translatable(MIX + ".percentages", percent, 100 - percent);
    }
}
