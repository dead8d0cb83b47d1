// Stand-in for Minecraft 1.21.1's SoundManager.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;

public class SoundManager {
    public WeighedSoundEvents getSoundEvent(ResourceLocation id) {
        return null;
    }

    public void stop(SoundInstance sound) {
    }
}
