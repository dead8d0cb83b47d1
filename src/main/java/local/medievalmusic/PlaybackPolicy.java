/*
 * Pure arithmetic for converting an old gap range and shifting a running gap countdown.
 */
package local.medievalmusic;

public final class PlaybackPolicy {
    private PlaybackPolicy() {
    }

    public static int legacyGapSeconds(Integer oldMinimum, Integer oldMaximum) {
        int minimum = Math.clamp(oldMinimum == null ? 45 : oldMinimum, 0, 20 * 60);
        int maximum = Math.max(minimum, Math.clamp(oldMaximum == null ? 90 : oldMaximum, 0, 20 * 60));
        if (minimum == 45 && maximum == 90) {
            return 60;
        }
        // Midpoint rounded up, so 30 and 61 give (30 + 61 + 1) / 2 = 46; the old 45/90 pair
        // returns 60 above instead of 68.
        return (minimum + maximum + 1) / 2;
    }

    public static int adjustGapCountdown(int remainingTicks, int previousGapTicks, int gapTicks, boolean playing) {
        if (playing) {
            return gapTicks;
        }
        // Shifts the countdown by the change in gap: 400 ticks left with the gap cut from 1200 to
        // 600 gives max(0, -200) = 0.
        return Math.max(0, remainingTicks + gapTicks - previousGapTicks);
    }
}
