// Stand-in for the Minecraft 1.21.1 client, run by the stand-in client in net.minecraft.client.main.Main.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    private final SoundManager soundManager = new SoundManager();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }
}
