// Stand-in for Minecraft 1.21.1's Music: what plays in a situation, and the
// delays between its tracks, in ticks.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public record Music(Holder<SoundEvent> getEvent, int getMinDelay, int getMaxDelay, boolean replaceCurrentMusic) {
}
