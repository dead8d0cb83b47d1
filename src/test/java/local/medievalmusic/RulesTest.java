package local.medievalmusic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;

class RulesTest {
    @Test
    void shuffleBagSwapsTheBoundaryRepeatAndKeepsTheRoundWhenTheCatalogChanges() {
        ShuffleBag<String> bag = new ShuffleBag<>(new Random(1));
        bag.setCatalog(List.of("a", "b"));
        String previous = bag.next();
        for (int draw = 0; draw < 20; draw++) {
            assertNotEquals(previous, previous = bag.next());
        }
        bag.setCatalog(List.of("a", "b", "c", "c"));
        Set<String> round = Set.of(bag.next(), bag.next());
        assertEquals(2, round.size());
        assertFalse(round.contains(previous));
    }

    @Test
    void mixerRefusesPercentOutsideBoundsAndDrawsNothingAtThem() {
        MusicMixer<String> mixer = new MusicMixer<>(new Random(1), new Random(1));
        mixer.setCatalog(List.of("a"));
        assertThrows(IllegalArgumentException.class, () -> mixer.next(101));
        assertThrows(IllegalArgumentException.class, () -> mixer.next(-1));
        for (int draw = 0; draw < 20; draw++) {
            assertEquals("a", mixer.next(0));
            assertNull(mixer.next(100));
        }
    }

    @Test
    void policyMapsLegacyPairsAndShiftsTheCountdown() {
        assertEquals(60, PlaybackPolicy.legacyGapSeconds(null, null));
        assertEquals(46, PlaybackPolicy.legacyGapSeconds(30, 61));
        assertEquals(100, PlaybackPolicy.legacyGapSeconds(100, 50));
        assertEquals(900, PlaybackPolicy.adjustGapCountdown(300, 600, 1200, false));
        assertEquals(0, PlaybackPolicy.adjustGapCountdown(100, 1200, 600, false));
        assertEquals(600, PlaybackPolicy.adjustGapCountdown(5, 1200, 600, true));
    }
}
