/*
 * Hooks the game's music manager so that tracks come from the mod soundtrack and their timing
 * follows the client settings. Each tick, the stored Music value is checked for eligibility.
 * Entering an eligible context stops any playing music and starts a random entry countdown. Later
 * eligible ticks let PlaybackPolicy adjust the countdown against the gap setting. The unique
 * fields carry this state from one tick to the next, and the startPlaying hook clears the pending
 * flag once a track starts.
 */
package local.medievalmusic.mixin;

import java.util.concurrent.ThreadLocalRandom;

import local.medievalmusic.ClientSettings;
import local.medievalmusic.MedievalMusic;
import local.medievalmusic.PlaybackPolicy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(MusicManager.class)
public abstract class MusicManagerMixin
{
    @Shadow
    private SoundInstance currentMusic;

    @Shadow
    private int nextSongDelay;

    @Unique
    private boolean medievalMusic$wasEligible;

    @Unique
    private boolean medievalMusic$entryDelayPending;

    @Unique
    private int medievalMusic$previousGapTicks;

    /**
     * Replaces the sound event passed to forMusic with the soundtrack's choice. A track starting
     * means the entry countdown has run its course.
     */
    @ModifyArg(
            method = "startPlaying",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/resources/sounds/SimpleSoundInstance;forMusic(Lnet/minecraft/sounds/SoundEvent;)Lnet/minecraft/client/resources/sounds/SimpleSoundInstance;"),
            index = 0)
    private SoundEvent medievalMusic$chooseTrack(SoundEvent original)
    {
        medievalMusic$entryDelayPending = false;
        return MedievalMusic.SOUNDTRACK.select(original);
    }

    @ModifyVariable(
            method = "tick",
            at = @At("STORE"),
            ordinal = 0)
    private Music medievalMusic$keepTrackAcrossContexts(Music desired)
    {
        boolean eligible = MedievalMusic.SOUNDTRACK.isAvailableFor(desired);

        if (eligible && !medievalMusic$wasEligible) {
            if (currentMusic != null) {
                Minecraft.getInstance().getSoundManager().stop(currentMusic);
                currentMusic = null;
            }
            // Settings are in seconds at 20 ticks each. The max is raised to at least min so
            // nextInt gets a valid bound; for example, 10 and 30 give a delay of 200 to 600 ticks
            // inclusive.
            int min = ClientSettings.INITIAL_MIN.get() * 20;
            int max = Math.max(min, ClientSettings.INITIAL_MAX.get() * 20);
            nextSongDelay = ThreadLocalRandom.current().nextInt(min, max + 1);
            medievalMusic$entryDelayPending = true;
        }

        if (!eligible) {
            medievalMusic$entryDelayPending = false;
        }

        if (eligible) {
            int gapTicks = ClientSettings.gapSeconds() * 20;
            // The entry countdown is left untouched. The first eligible tick still records the gap
            // below, so later adjustments compare against a real previous value.
            if (!medievalMusic$entryDelayPending) {
                nextSongDelay = PlaybackPolicy.adjustGapCountdown(nextSongDelay,
                        medievalMusic$previousGapTicks, gapTicks, currentMusic != null);
            }
            medievalMusic$previousGapTicks = gapTicks;
        }

        medievalMusic$wasEligible = eligible;
        Music scheduled = MedievalMusic.SOUNDTRACK.preserveCurrent(desired, currentMusic);
        if (medievalMusic$entryDelayPending && currentMusic == null) {
            // While the entry countdown is pending, raise the max delay so it is not cut short.
            return new Music(scheduled.getEvent(),
                    scheduled.getMinDelay(),
                    Math.max(scheduled.getMaxDelay(), nextSongDelay),
                    scheduled.replaceCurrentMusic());
        }
        return scheduled;
    }
}
