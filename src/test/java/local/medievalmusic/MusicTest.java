package local.medievalmusic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MusicTest {
    @TempDir
    Path gameDir;

    private static void start(Path gameDir, String config, String trackTicks) throws Throwable {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/medieval_music-client.toml"), config);
        Client.start(gameDir, "--trackTicks", trackTicks);
    }

    /** What the commands print of each sound, as "TICK: start|stop SOUND". */
    private static List<String> sounds(String... commands) throws Throwable {
        return Client.run(commands).lines().filter(line -> line.startsWith("tick ")).map(line -> line.substring(5)).toList();
    }

    private static List<String> started(String... commands) throws Throwable {
        return sounds(commands).stream().filter(sound -> sound.contains("start")).map(sound -> sound.split(" ")[2]).toList();
    }

    @Test
    void everyRoundPlaysEachTrackOnceAndVanillaPlaysWhenMutedOrAtFullShare() throws Throwable {
        start(gameDir, "trackGapSeconds = 0\ninitialMinimumSeconds = 0\ninitialMaximumSeconds = 0\n", "10");
        List<String> own = new ArrayList<>(started("menu 120"));
        assertEquals(List.of("minecraft:music.menu", "minecraft:music.menu"), started("volume music 0", "menu 20"));
        own.addAll(started("volume music 1", "menu 90"));
        assertEquals(21, own.size());
        for (int track = 0; track < own.size(); track++) {
            assertTrue(own.get(track).startsWith("medieval_music:") && (track == 0 || !own.get(track).equals(own.get(track - 1))), own.toString());
            assertEquals(3, Set.copyOf(own.subList(track - track % 3, track - track % 3 + 3)).size(), own.toString());
        }

        start(gameDir.resolve("vanilla"), "vanillaMusicPercent = 100\ninitialMaximumSeconds = 0\n", "10");
        assertEquals(Set.of("minecraft:music.menu"), Set.copyOf(started("menu 3000")));
    }

    @Test
    void tracksKeepTheEntryDelayAndGapAcrossMenuAndGameUntilTheCatalogEmpties() throws Throwable {
        start(gameDir, "trackGapSeconds = 5\ninitialMinimumSeconds = 10\ninitialMaximumSeconds = 15\n", "400");
        List<String> sounds = sounds("menu 1000", "game 1000");
        int first = Integer.parseInt(sounds.get(0).split(":")[0]);
        assertTrue(first >= 200 && first <= 300, sounds.toString());
        assertEquals(7, sounds.size());
        for (int i = 0; i < 7; i++) {
            String expected = String.format("%d: %s medieval_music:", first + i / 2 * 500 + i % 2 * 400, i % 2 == 0 ? "start" : "stop");
            assertTrue(sounds.get(i).startsWith(expected), sounds.toString());
        }

        Path catalog = gameDir.resolve("resourcepacks/empty/assets/medieval_music/song_catalog.json");
        Files.createDirectories(catalog.getParent());
        Files.writeString(catalog, "{\"tracks\": []}");
        List<String> replaced = sounds("reload", "menu 100");
        assertTrue(replaced.get(0).contains("stop medieval_music") && replaced.get(1).contains("start minecraft"), replaced.toString());
    }
}
