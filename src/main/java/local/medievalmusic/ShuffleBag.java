/*
 * Deals items in shuffled rounds so each catalog item comes up once per round. remaining holds the
 * undealt items with the next one at its end. previous is kept so a reshuffle does not deal the
 * same item twice in a row.
 */
package local.medievalmusic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public final class ShuffleBag<T> {
    private final Random random;
    private List<T> catalog = List.of();
    private final List<T> remaining = new ArrayList<>();
    private T previous;

    public ShuffleBag(Random random) {
        this.random = Objects.requireNonNull(random);
    }

    public void setCatalog(List<T> items) {
        List<T> unique = List.copyOf(new LinkedHashSet<>(items));
        // Compared as sets, so the same items in another order leave the current round untouched.
        if (new LinkedHashSet<>(catalog).equals(new LinkedHashSet<>(unique))) {
            return;
        }
        List<T> added = new ArrayList<>(unique);
        added.removeAll(catalog);
        // Undealt items that left the catalog are dropped, and newly added items join the current
        // round.
        remaining.retainAll(unique);
        remaining.addAll(added);
        Collections.shuffle(remaining, random);
        catalog = unique;
        avoidBoundaryRepeat();
    }

    public T next() {
        if (catalog.isEmpty()) {
            return null;
        }
        if (remaining.isEmpty()) {
            remaining.addAll(catalog);
            Collections.shuffle(remaining, random);
            avoidBoundaryRepeat();
        }
        previous = remaining.removeLast();
        return previous;
    }

    // Keeps the last played item from coming up again right away.
    private void avoidBoundaryRepeat() {
        int next = remaining.size() - 1;
        if (next > 0 && Objects.equals(remaining.get(next), previous)) {
            // Swaps the would-be repeat with a random earlier index; with only one item left no
            // swap is possible and the repeat stays.
            Collections.swap(remaining, next, random.nextInt(next));
        }
    }
}
