// Stand-in for Minecraft 1.21.1's SimplePreparableReloadListener: prepare, then apply; no profiler.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    protected abstract T prepare(ResourceManager resources, ProfilerFiller profiler);

    protected abstract void apply(T prepared, ResourceManager resources, ProfilerFiller profiler);

    @Override
    public void reload(ResourceManager resources) {
        // Runs both steps synchronously on the calling thread with null profilers, whereas
        // Minecraft prepares off-thread and applies on the main thread.
        apply(prepare(resources, null), resources, null);
    }
}
