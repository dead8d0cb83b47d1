// Stand-in for the Minecraft 1.21.1 client, run by the stand-in client in net.minecraft.client.main.Main.
package net.minecraft.client;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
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

    public Music getSituationalMusic() {
        SoundEvent event = SoundEvent.createVariableRangeEvent(ResourceLocation.parse(inGame ? "music.game" : "music.menu"));
        return inGame ? new Music(Holder.direct(event), 12000, 24000, false) : new Music(Holder.direct(event), 20, 600, true);
    }

    public void tick() {
        soundManager.tick();
        musicManager.tick();
    }

    /** The packs are the folders in resourcepacks/, the first by name on top, over the classpath's assets. */
    public void reloadResources() {
        File[] packs = gameDirectory.resolve("resourcepacks").toFile().listFiles(File::isDirectory);
        List<Path> roots = new ArrayList<>(Stream.of(packs == null ? new File[0] : packs).sorted().map(File::toPath).toList());
        roots.add(Path.of(URI.create(Minecraft.class.getResource("/assets").toString())).getParent());
        ResourceManager resources = new ResourceManager() {
            @Override
            public Set<String> getNamespaces() {
                Set<String> namespaces = new TreeSet<>();
                roots.forEach(root -> namespaces.addAll(List.of(Optional.ofNullable(root.resolve("assets").toFile().list()).orElse(new String[0]))));
                return namespaces;
            }

            @Override
            public Optional<Resource> getResource(ResourceLocation id) {
                return roots.stream().map(root -> root.resolve("assets/" + id.getNamespace() + "/" + id.getPath())).filter(Files::isRegularFile)
                    .findFirst().map(Resource::new);
            }
        };
        soundManager.reload(resources);
        reloadListeners.forEach(listener -> listener.reload(resources));
    }
}
