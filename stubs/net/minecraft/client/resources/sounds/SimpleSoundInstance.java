// Stand-in for Minecraft 1.21.1's SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * As a record, instances of one location are equal here, unlike Minecraft's, which compare by
 * identity.
 */
public record SimpleSoundInstance(ResourceLocation getLocation) implements SoundInstance {
    public static SimpleSoundInstance forMusic(SoundEvent sound) {
        return new SimpleSoundInstance(sound.getLocation());
    }
}
