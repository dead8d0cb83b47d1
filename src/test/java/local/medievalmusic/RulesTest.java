/*
 * Checks rules that need no ticking: converting an older config's pair of gap bounds into one
 * track gap, and the edge cases of ShuffleBag, MusicMixer and PlaybackPolicy.
 */
package local.medievalmusic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RulesTest {
    @Test
    void legacyGapPairBecomesTrackGapAndStoredTrackGapIsKept(@TempDir Path gameDir) throws Exception {
        Path file = Files.createDirectories(gameDir.resolve("config")).resolve("medieval_music-client.toml");
        Files.writeString(file, "minimumGapSeconds = 30\nmaximumGapSeconds = 61\n");
        Client.start(gameDir);
        // 30 and 61 average 45.5, which is stored as 46.
        assertTrue(Files.readString(file).contains("trackGapSeconds = 46"));
        assertEquals(4, Files.readAllLines(file).stream().filter(line -> line.startsWith("#")).count());
        // A stored trackGapSeconds wins over the older pair in the same file.
        Files.writeString(file, "trackGapSeconds = 90\nminimumGapSeconds = 30\nmaximumGapSeconds = 61\n");
        Client.start(gameDir);
        assertTrue(Files.readString(file).contains("trackGapSeconds = 90"));
    }

    @Test
    void bagSwapsBoundaryRepeatsAndKeepsTheRoundWhenTheCatalogChangesMixerRefusesOutOfBoundsAndPolicyShiftsTheCountdown() {
        ShuffleBag<String> bag = new ShuffleBag<>(new Random(1));
        bag.setCatalog(List.of("a", "b"));
        String first = bag.next();
        for (int draw = 0; draw < 20; draw++) {
            // The left argument is read before the assignment, so each draw is compared with the
            // one before it, across round ends too.
            assertNotEquals(first, first = bag.next());
        }
        bag.setCatalog(List.of("a", "b", "c", "c"));
        // Set.of throws on duplicates, so these three draws must all differ despite the doubled c.
        assertEquals(Set.of("a", "b", "c"), Set.of(first, bag.next(), bag.next()));

        MusicMixer<String> mixer = new MusicMixer<>(new Random(1), new Random(1));
        assertThrows(IllegalArgumentException.class, () -> mixer.next(101));
        assertThrows(IllegalArgumentException.class, () -> mixer.next(-1));

        assertEquals(100, PlaybackPolicy.legacyGapSeconds(100, 50));
        assertEquals(60, PlaybackPolicy.legacyGapSeconds(null, null));
        // 900 is 300 + (1200 - 600); the next case, 100 + (600 - 1200), would be negative and
        // gives 0.
        assertEquals(900, PlaybackPolicy.adjustGapCountdown(300, 600, 1200, false));
        assertEquals(0, PlaybackPolicy.adjustGapCountdown(100, 1200, 600, false));
    }
}
