// Stand-in for Minecraft 1.21.1's PreparableReloadListener: one step of a resource reload.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager resources);
}
