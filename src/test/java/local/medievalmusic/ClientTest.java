/*
 * Runs the client end to end in a fresh temporary game folder and checks its output and config
 * file. The tests cover catalog loading, the two sound sliders, and when medieval and vanilla
 * tracks start and stop, read from the "tick N: start|stop SOUND" lines.
 */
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

class ClientTest {
    /**
     * Entries in reload's "EVENT FILE" form; B ends at the namespace, so each test appends a file
     * path for event b.
     */
    private static final String TAVERN = "medieval_music:a medieval_music:music/tavern, ";
    private static final String B = "medieval_music:b medieval_music:";

    @TempDir
    Path gameDir;

    @Test
    void loadingRegistersTheSoundtrackWhichLoadsTheShippedCatalog() throws Exception {
        String output = Client.start(gameDir);
        assertTrue(output.contains("Loaded medieval_music") && output.contains("catalog: 3 tracks"), output);
        assertTrue(Client.minecraft.reloadListeners.contains(MedievalMusic.SOUNDTRACK));
    }

    /** Reloads with a pack whose catalog lists "EVENT FILE, ..."; the pack has no audio of its own. */
    private String reload(String tracks) throws Exception {
        Path catalog = Files.createDirectories(gameDir.resolve("resourcepacks/p/assets/medieval_music")).resolve("song_catalog.json");
        // Each "EVENT FILE" pair becomes an object with event and file keys, and single quotes
        // then become double to give JSON; an empty string gives an empty tracks array.
        Files.writeString(catalog, ("{'tracks': [" + tracks.replaceAll("([^\\s,]+) ([^\\s,]+)", "{'event': '$1', 'file': '$2'}") + "]}").replace('\'', '"'));
        return Client.run("reload");
    }

    @Test
    void catalogRules() throws Exception {
        Client.start(gameDir);
        // The pack has no audio, so b's missing file is reported by its sounds/ .ogg path and one
        // track remains.
        String missing = reload(TAVERN + B + "music/lost");
        assertTrue(missing.contains("audio: medieval_music:sounds/music/lost.ogg") && missing.contains("catalog: 1 tracks"), missing);
        assertTrue(reload(TAVERN + B + "music/tavern, medieval_music:a medieval_music:music/courtyard")
            .contains("catalog: 1 tracks"));
        // An entry in another namespace, or one with no fields, leaves zero tracks and drops
        // tavern's entry too.
        assertTrue(reload(TAVERN + "othermod:b medieval_music:music/courtyard").contains("catalog: 0 tracks"));
        assertTrue(reload(TAVERN + "{}").contains("catalog: 0 tracks"));
        Files.delete(gameDir.resolve("resourcepacks/p/assets/medieval_music/song_catalog.json"));
        assertTrue(Client.run("reload").contains("catalog: 3 tracks"));
    }

    @Test
    void soundOptionsShowBothSlidersAndSaveEachMove() throws Exception {
        Client.start(gameDir);
        String options = Client.run("options");
        assertTrue(options.contains("Track Gap: 1 min 0 s") && options.contains("Vanilla Mix: Medieval only"), options);
        // 125 s is 2 min 5 s, and the move is saved to the config file right away.
        assertTrue(Client.run("set options.medieval_music.track_gap 125").contains("Track Gap: 2 min 5 s"));
        assertTrue(Files.readString(gameDir.resolve("config/medieval_music-client.toml")).contains("trackGapSeconds = 125"));
        String labels = Client.run("set options.medieval_music.track_gap 0", "set options.medieval_music.track_gap 45",
            "set options.medieval_music.vanilla_mix 100");
        assertTrue(labels.matches("(?s)Track Gap: Continuous.*Track Gap: 45 s.*Vanilla Mix: Vanilla only.*"), labels);
    }

    private static void start(Path gameDir, String config, String trackTicks) throws Exception {
        Files.writeString(Files.createDirectories(gameDir.resolve("config")).resolve("medieval_music-client.toml"), config);
        Client.start(gameDir, "--trackTicks", trackTicks);
    }

    /** What the commands print of each sound: "TICK: start|stop SOUND". */
    private static List<String> sounds(String... commands) {
        // substring(5) drops "tick ", leaving "N: start SOUND"; started splits that on spaces and
        // takes the third part, the sound.
        return Client.run(commands).lines().filter(line -> line.startsWith("tick ")).map(line -> line.substring(5)).toList();
    }

    private static List<String> started(String... commands) {
        return sounds(commands).stream().filter(sound -> sound.contains("start")).map(sound -> sound.split(" ")[2]).toList();
    }

    @Test
    void everyRoundPlaysEachTrackOnceAndVanillaPlaysWhenMutedOrAtFullShare() throws Exception {
        start(gameDir, "trackGapSeconds = 0\ninitialMinimumSeconds = 0\ninitialMaximumSeconds = 0\n", "10");
        List<String> own = new ArrayList<>(started("menu 120"));
        assertEquals(List.of("minecraft:music.menu", "minecraft:music.menu"), started("volume music 0", "menu 20"));
        own.addAll(started("volume music 1", "menu 90"));
        // Tracks last 10 ticks with no gap, so the 210 menu ticks with music audible give the 21
        // checked here, one per 10 ticks.
        assertEquals(21, own.size());
        for (int track = 0; track < 21; track++) {
            assertTrue(own.get(track).startsWith("medieval_music:") && (track == 0 || !own.get(track).equals(own.get(track - 1))), own.toString());
            // track - track % 3 is where the track's round starts, e.g. 6 for track 7; each round
            // must hold three different tracks.
            assertEquals(3, Set.copyOf(own.subList(track - track % 3, track - track % 3 + 3)).size(), own.toString());
        }
        assertEquals(Set.of("minecraft:music.menu"), Set.copyOf(started("set options.medieval_music.vanilla_mix 100", "menu 100")));
    }

    @Test
    void tracksKeepTheEntryDelayAndGapAcrossMenuAndGameUntilTheCatalogEmpties() throws Exception {
        start(gameDir, "trackGapSeconds = 5\ninitialMinimumSeconds = 10\ninitialMaximumSeconds = 15\n", "400");
        List<String> sounds = sounds("menu 1000", "game 1000");
        int first = Integer.parseInt(sounds.get(0).split(":")[0]);
        // At 20 ticks a second, an entry delay of 10 to 15 s puts the first start between ticks
        // 200 and 300; the 2000 ticks then hold 4 starts and 3 stops across the switch to game.
        assertTrue(first >= 200 && first <= 300 && sounds.size() == 7, sounds.toString());
        for (int i = 0; i < 7; i++) {
            // Tracks play 400 ticks and the 5 s gap adds 100, so starts come 500 ticks apart; e.g.
            // i = 3 is the stop at first + 900.
            assertTrue(sounds.get(i).startsWith((first + i / 2 * 500 + i % 2 * 400) + (i % 2 == 0 ? ": start medieval" : ": stop medieval")), sounds.toString());
        }

        reload("");
        List<String> replaced = sounds("menu 100");
        // An empty catalog stops the playing medieval track and hands over to vanilla menu music.
        assertTrue(replaced.get(0).contains("stop medieval_music") && replaced.get(1).contains("start minecraft"), replaced.toString());
    }
}
