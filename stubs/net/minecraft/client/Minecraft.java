// Stand-in for the Minecraft 1.21.1 client, run by the stand-in client in net.minecraft.client.main.Main.
package net.minecraft.client;

import java.io.File;
import java.net.URI;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    public boolean inGame;
    private final MusicManager musicManager = new MusicManager(this);
    private final SoundManager soundManager;
    private final Path gameDirectory;

    public Minecraft(Path gameDirectory, int soundTicks) {
        this.gameDirectory = gameDirectory;
        this.soundManager = new SoundManager(soundTicks);
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /**
     * Picks only between menu and game music by the inGame flag, unlike Minecraft, which also
     * checks screens, dimension, biome and other situations.
     */
    public Music getSituationalMusic() {
        SoundEvent event = SoundEvent.createVariableRangeEvent(ResourceLocation.parse(inGame ? "music.game" : "music.menu"));
        return inGame ? new Music(event, 12000, 24000, false) : new Music(event, 20, 600, true);
    }

    public void tick() {
        soundManager.tick();
        musicManager.tick();
    }

    /**
     * Reloads at once from every folder under resourcepacks, unlike Minecraft, which reloads the
     * selected packs asynchronously.
     */
    public void reloadResources() {
        File[] packs = gameDirectory.resolve("resourcepacks").toFile().listFiles(File::isDirectory);
        List<Path> roots = new ArrayList<>(Stream.of(packs == null ? new File[0] : packs).sorted().map(File::toPath).toList());
        roots.add(Path.of(URI.create(Minecraft.class.getResource("/assets").toString())).getParent());
        ResourceManager resources = new ResourceManager(roots);
        Component.loadLanguage(resources);
        soundManager.reload(resources);
        reloadListeners.forEach(listener -> listener.reload(resources));
    }
}
