// Stand-in for Minecraft 1.21.1's SimplePreparableReloadListener: a reload
// runs prepare, then apply, with the same resources.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    protected abstract T prepare(ResourceManager resources, ProfilerFiller profiler);

    protected abstract void apply(T prepared, ResourceManager resources, ProfilerFiller profiler);

    @Override
    public void reload(ResourceManager resources) {
        ProfilerFiller profiler = new ProfilerFiller() {
        };
        apply(prepare(resources, profiler), resources, profiler);
    }
}
