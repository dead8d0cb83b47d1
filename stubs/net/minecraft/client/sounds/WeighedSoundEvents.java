// Stand-in for Minecraft 1.21.1's WeighedSoundEvents: a sound event's weight, the sum of its sounds' weights.
package net.minecraft.client.sounds;

public record WeighedSoundEvents(int getWeight) {
}
