// Stand-in for Minecraft 1.21.1's MusicManager.
package net.minecraft.client.sounds;

public class MusicManager {
}
