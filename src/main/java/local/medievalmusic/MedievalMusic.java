/*
 * Client-only mod entry point that registers the client config spec and, through the mod event
 * bus, adds the single shared Soundtrack as a resource reload listener so its catalog is rebuilt
 * on each client resource reload.
 */
package local.medievalmusic;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

@Mod(value = MedievalMusic.ID, dist = Dist.CLIENT)
public final class MedievalMusic {
    public static final String ID = "medieval_music";
    public static final Soundtrack SOUNDTRACK = new Soundtrack();

    public MedievalMusic(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, ClientSettings.SPEC);
        modBus.addListener(this::registerReloadListener);
    }

    private void registerReloadListener(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(SOUNDTRACK);
    }
}
