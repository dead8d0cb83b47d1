// Stand-in for Minecraft 1.21.1's ResourceManager over pack folders, the first on top.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.TreeSet;
import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final List<Path> packs;

    public ResourceManager(List<Path> packs) {
        this.packs = packs;
    }

    public Optional<Resource> getResource(ResourceLocation id) {
        return packs.stream().map(pack -> pack.resolve("assets/" + id.getNamespace() + "/" + id.getPath())).filter(Files::isRegularFile)
            .findFirst().map(Resource::new);
    }

    /** The stand-in's own: the JSON file at this path in each namespace. */
    public void forEachJson(String path, BiConsumer<String, JsonObject> action) {
        TreeSet<String> namespaces = new TreeSet<>();
        packs.forEach(pack -> namespaces.addAll(List.of(Optional.ofNullable(pack.resolve("assets").toFile().list()).orElse(new String[0]))));
        for (String namespace : namespaces) {
            // Reads only the first pack holding the file in each namespace; Minecraft's
            // getResourceStack returns one per pack.
            for (Resource file : getResource(ResourceLocation.fromNamespaceAndPath(namespace, path)).stream().toList()) {
                try (Reader reader = file.openAsReader()) {
                    action.accept(namespace, JsonParser.parseReader(reader).getAsJsonObject());
                } catch (IOException exception) {
                    throw new UncheckedIOException(exception);
                }
            }
        }
    }
}
