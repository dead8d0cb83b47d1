/*
 * Picks the next track by first rolling the vanilla-music chance and drawing from a shuffle bag
 * only when that roll does not choose vanilla.
 */
package local.medievalmusic;

import java.util.List;
import java.util.Objects;
import java.util.Random;

public final class MusicMixer<T> {
    private final ShuffleBag<T> bag;
    private final Random chance;

    public MusicMixer(Random shuffleRandom, Random chanceRandom) {
        this.bag = new ShuffleBag<>(shuffleRandom);
        this.chance = Objects.requireNonNull(chanceRandom);
    }

    public void setCatalog(List<T> catalog) {
        bag.setCatalog(catalog);
    }

    // Returns null when vanilla music should play instead of a catalog track.
    public T next(int vanillaPercent) {
        if (vanillaPercent < 0 || vanillaPercent > 100) {
            throw new IllegalArgumentException("Vanilla percentage must be between 0 and 100");
        }
        // At 100 vanilla is chosen without a roll and at 0 the roll is skipped; otherwise
        // nextInt(100) yields 0 to 99, so 25 picks vanilla on 25 of those 100 values.
        if (vanillaPercent == 100 || vanillaPercent > 0 && chance.nextInt(100) < vanillaPercent) {
            return null;
        }
        return bag.next();
    }
}
