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

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    private final SoundManager soundManager = new SoundManager();
    private final Path gameDirectory;

    public Minecraft(Path gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /** The packs are the folders in resourcepacks/, the first by name on top, over the assets on the classpath. */
    public void reloadResources() {
        List<Path> roots = new ArrayList<>();
        Stream.of(Optional.ofNullable(gameDirectory.resolve("resourcepacks").toFile().listFiles(File::isDirectory))
            .orElse(new File[0])).sorted().forEach(pack -> roots.add(pack.toPath()));
        roots.add(Path.of(URI.create(Minecraft.class.getResource("/assets").toString())).getParent());
        ResourceManager resources = new ResourceManager() {
            @Override
            public Set<String> getNamespaces() {
                Set<String> namespaces = new TreeSet<>();
                roots.forEach(root -> Optional.ofNullable(root.resolve("assets").toFile().list()).map(List::of).ifPresent(namespaces::addAll));
                return namespaces;
            }

            @Override
            public Optional<Resource> getResource(ResourceLocation location) {
                return roots.stream().map(root -> root.resolve("assets/" + location.getNamespace() + "/" + location.getPath()))
                    .filter(Files::isRegularFile).findFirst().map(Resource::new);
            }
        };
        soundManager.reload(resources);
        reloadListeners.forEach(listener -> listener.reload(resources));
    }
}
