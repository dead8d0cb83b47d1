// Stand-in for Minecraft 1.21.1's Music, holding its event itself, not a Holder; delays in ticks.
package net.minecraft.sounds;

public record Music(SoundEvent getEvent, int getMinDelay, int getMaxDelay, boolean replaceCurrentMusic) {
}
