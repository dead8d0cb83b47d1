// Stand-in for Minecraft 1.21.1's SoundManager: the events of every namespace's sounds.json.
package net.minecraft.client.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class SoundManager {
    private final Map<ResourceLocation, WeighedSoundEvents> events = new HashMap<>();

    /** An event's weight is the sum of its sounds' weights, 1 each unless given. */
    public void reload(ResourceManager resources) {
        events.clear();
        for (String namespace : resources.getNamespaces()) {
            resources.getResource(ResourceLocation.fromNamespaceAndPath(namespace, "sounds.json")).ifPresent(file -> {
                try (Reader reader = file.openAsReader()) {
                    JsonParser.parseReader(reader).getAsJsonObject().asMap().forEach((name, event) -> {
                        int weight = 0;
                        for (JsonElement sound : event.getAsJsonObject().getAsJsonArray("sounds")) {
                            JsonElement given = sound.isJsonObject() ? sound.getAsJsonObject().get("weight") : null;
                            weight += given == null ? 1 : given.getAsInt();
                        }
                        events.put(ResourceLocation.fromNamespaceAndPath(namespace, name), new WeighedSoundEvents(weight));
                    });
                } catch (IOException exception) {
                    throw new UncheckedIOException(exception);
                }
            });
        }
    }

    public WeighedSoundEvents getSoundEvent(ResourceLocation id) {
        return events.get(id);
    }

    public void stop(SoundInstance sound) {
    }
}
