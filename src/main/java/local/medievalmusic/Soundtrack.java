/*
 * Loads the mod's song catalog on each client resource reload and swaps vanilla music choices for
 * catalog tracks. prepare parses the JSON and keeps only entries whose audio exists. apply
 * publishes the result to the catalog, the mixer and ownedEvents, and select then draws from the
 * part the sound manager can play. preserveCurrent rewrites the Music passed to it: it applies the
 * configured gap while a catalog is loaded and otherwise makes vanilla music replace a track from
 * this catalog.
 */
package local.medievalmusic;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;

public final class Soundtrack extends SimplePreparableReloadListener<List<ResourceLocation>> {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final ResourceLocation CATALOG = ResourceLocation.fromNamespaceAndPath(MedievalMusic.ID, "song_catalog.json");
    /**
     * One mixer lives across reloads, so its shuffle round survives when the catalog set is
     * unchanged.
     */
    private final MusicMixer<ResourceLocation> mixer = new MusicMixer<>(new Random(), new Random());
    private List<ResourceLocation> catalog = List.of();
    /**
     * Only ever added to, so tracks from an earlier reload still count as own after the catalog
     * changes.
     */
    private final Set<ResourceLocation> ownedEvents = new HashSet<>();

    @Override
    protected List<ResourceLocation> prepare(ResourceManager resources, ProfilerFiller profiler) {
        Optional<Resource> resource = resources.getResource(CATALOG);
        if (resource.isEmpty()) {
            // Without a catalog file the list is empty, which makes select return the vanilla
            // event.
            return List.of();
        }
        List<ResourceLocation> events = new ArrayList<>();
        Set<ResourceLocation> files = new HashSet<>();
        try (Reader reader = resource.get().openAsReader()) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            // Expects a root object with a tracks array whose entries hold event and file strings;
            // any other shape throws and is caught below.
            for (JsonElement element : root.getAsJsonArray("tracks")) {
                JsonObject track = element.getAsJsonObject();
                ResourceLocation event = ResourceLocation.parse(track.get("event").getAsString());
                ResourceLocation file = ResourceLocation.parse(track.get("file").getAsString());
                // One foreign namespace rejects the whole catalog through the catch below, not
                // just this entry.
                if (!event.getNamespace().equals(MedievalMusic.ID) || !file.getNamespace().equals(MedievalMusic.ID)) {
                    throw new IllegalArgumentException("Catalog events and files must use " + MedievalMusic.ID + " namespace");
                }
                // For example, the file medieval_music:music/lute is checked as
                // medieval_music:sounds/music/lute.ogg.
                ResourceLocation audio = file.withPath("sounds/" + file.getPath() + ".ogg");
                if (resources.getResource(audio).isEmpty()) {
                    LOGGER.warn("Skipping medieval track with missing audio: {}", audio);
                    continue;
                }
                // A file listed twice counts once, and an event backed by several files is added
                // only once, at its first file with audio.
                if (files.add(file) && !events.contains(event)) {
                    events.add(event);
                }
            }
        } catch (Exception exception) {
            LOGGER.warn("Cannot load medieval song catalog; keeping vanilla music", exception);
            return List.of();
        }
        return List.copyOf(events);
    }

    @Override
    protected void apply(List<ResourceLocation> prepared, ResourceManager resources, ProfilerFiller profiler) {
        this.catalog = prepared;
        ownedEvents.addAll(prepared);
        mixer.setCatalog(prepared);
        LOGGER.info("Medieval Music catalog: {} tracks; session shuffle without repeats", prepared.size());
    }

    public SoundEvent select(SoundEvent original) {
        Minecraft client = Minecraft.getInstance();
        // With music or master volume at zero the vanilla event is kept and no draw is taken from
        // the mixer.
        if (catalog.isEmpty()
                || client.options.getSoundSourceVolume(SoundSource.MUSIC) <= 0.0F
                || client.options.getSoundSourceVolume(SoundSource.MASTER) <= 0.0F) {
            return original;
        }
        // Only tracks the sound manager knows with a positive weight can be played.
        List<ResourceLocation> playable = catalog.stream().filter(id -> {
            WeighedSoundEvents event = client.getSoundManager().getSoundEvent(id);
            return event != null && event.getWeight() > 0;
        }).toList();
        // Recomputed on every call; setCatalog ignores an unchanged set, so the round in progress
        // continues.
        mixer.setCatalog(playable);
        if (playable.isEmpty()) {
            return original;
        }
        int vanillaPercent = ClientSettings.vanillaPercent();
        ResourceLocation selected = mixer.next(vanillaPercent);
        if (selected == null) {
            LOGGER.info("Medieval Music selecting vanilla {} (vanilla mix {}%)", original.getLocation(), vanillaPercent);
            return original;
        }
        LOGGER.info("Medieval Music selecting {}", selected);
        return SoundEvent.createVariableRangeEvent(selected);
    }

    // Uses the configured gap while the catalog is active; otherwise lets vanilla music replace an own track.
    public Music preserveCurrent(Music desired, SoundInstance current) {
        if (desired == null) {
            return desired;
        }
        if (isAvailableFor(desired)) {
            // Seconds become ticks at 20 per second, so 60 gives 1200, and equal minimum and
            // maximum make the delay fixed; false leaves the current track playing.
            int gap = ClientSettings.gapSeconds() * 20;
            return new Music(desired.getEvent(), gap, gap, false);
        }
        if (!isOwn(current)) {
            return desired;
        }
        // Keeps the vanilla delays but sets the replace flag so vanilla music cuts off a track
        // from this catalog.
        return new Music(desired.getEvent(), desired.getMinDelay(), desired.getMaxDelay(), true);
    }

    public boolean isAvailableFor(Music desired) {
        return desired != null && !catalog.isEmpty();
    }

    public boolean isOwn(SoundInstance sound) {
        return sound != null && ownedEvents.contains(sound.getLocation());
    }
}
