// Stand-in for Minecraft 1.21.1's SoundManager: events from sounds.json; each sound plays soundTicks.
package net.minecraft.client.sounds;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class SoundManager {
    private final Map<ResourceLocation, WeighedSoundEvents> events = new HashMap<>();
    private final Map<SoundInstance, Integer> playing = new HashMap<>();
    private final int soundTicks;
    private int tick = -1;

    public SoundManager(int soundTicks) {
        this.soundTicks = soundTicks;
    }

    /** An event weighs the sum of its sounds' weights, 1 each unless given. */
    public void reload(ResourceManager resources) {
        events.clear();
        // Reads only the topmost pack's sounds.json per namespace, unlike Minecraft, which merges
        // the files of every pack.
        resources.forEachJson("sounds.json", (namespace, json) -> json.asMap().forEach((name, event) -> {
            int weight = 0;
            for (JsonElement sound : event.getAsJsonObject().getAsJsonArray("sounds")) {
                weight += sound.isJsonObject() && sound.getAsJsonObject().has("weight") ? sound.getAsJsonObject().get("weight").getAsInt() : 1;
            }
            events.put(ResourceLocation.fromNamespaceAndPath(namespace, name), new WeighedSoundEvents(weight));
        }));
    }

    public WeighedSoundEvents getSoundEvent(ResourceLocation id) {
        return events.get(id);
    }

    public void tick() {
        tick++;
        playing.replaceAll((sound, left) -> left - 1);
        playing.entrySet().removeIf(entry -> entry.getValue() <= 0 && print("stop", entry.getKey()));
    }

    public void play(SoundInstance sound) {
        playing.put(sound, soundTicks);
        print("start", sound);
    }

    public void stop(SoundInstance sound) {
        if (playing.remove(sound) != null) {
            print("stop", sound);
        }
    }

    public boolean isActive(SoundInstance sound) {
        return playing.containsKey(sound);
    }

    private boolean print(String what, SoundInstance sound) {
        System.out.println("tick " + tick + ": " + what + " " + sound.getLocation());
        return true;
    }
}
