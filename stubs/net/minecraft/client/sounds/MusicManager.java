// Stand-in for Minecraft 1.21.1's MusicManager, with MusicManagerMixin merged in as Mixin would.
package net.minecraft.client.sounds;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Random;

import local.medievalmusic.mixin.MusicManagerMixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;

import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

public class MusicManager extends MusicManagerMixin {
    private static final VarHandle CURRENT_MUSIC;
    private static final VarHandle NEXT_SONG_DELAY;
    private final Random random = new Random();
    private final Minecraft minecraft;

    static {
        try {
            // Minecraft's MusicManager holds currentMusic and nextSongDelay itself; in this stub
            // they are fields of the mixin class, reached through these handles.
            MethodHandles.Lookup mixin = MethodHandles.privateLookupIn(MusicManagerMixin.class, MethodHandles.lookup());
            CURRENT_MUSIC = mixin.findVarHandle(MusicManagerMixin.class, "currentMusic", SoundInstance.class);
            NEXT_SONG_DELAY = mixin.findVarHandle(MusicManagerMixin.class, "nextSongDelay", int.class);
        } catch (ReflectiveOperationException exception) {
            throw new ExceptionInInitializerError(exception);
        }
    }

    public MusicManager(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Music that may replace another stops it; a track that ends leaves a delay in [min, max]. */
    public void tick() {
        Music music = (Music) Main.applyMixins(this, "tick", ModifyVariable.class, minecraft.getSituationalMusic());
        SoundInstance current = (SoundInstance) CURRENT_MUSIC.get(this);
        int delay = (int) NEXT_SONG_DELAY.get(this);
        if (current != null && music.replaceCurrentMusic() && !music.getEvent().getLocation().equals(current.getLocation())) {
            minecraft.getSoundManager().stop(current);
            delay = random.nextInt(Math.max(1, music.getMinDelay()));
        }
        if (current != null && !minecraft.getSoundManager().isActive(current)) {
            current = null;
            delay = Math.min(delay, random.nextInt(music.getMinDelay(), music.getMaxDelay() + 1));
        }
        delay = Math.min(delay, music.getMaxDelay());
        CURRENT_MUSIC.set(this, current);
        NEXT_SONG_DELAY.set(this, current == null ? delay - 1 : delay);
        if (current == null && delay <= 0) {
            startPlaying(music);
        }
    }

    public void startPlaying(Music music) {
        SoundInstance sound = SimpleSoundInstance.forMusic((SoundEvent) Main.applyMixins(this, "startPlaying", ModifyArg.class, music.getEvent()));
        CURRENT_MUSIC.set(this, sound);
        minecraft.getSoundManager().play(sound);
        NEXT_SONG_DELAY.set(this, Integer.MAX_VALUE);
    }
}
