package local.medievalmusic;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CatalogTest {
    private static final String M = "medieval_music:";

    @TempDir
    Path gameDir;

    @Test
    void loadingRegistersClientConfigAndSoundtrackWhichLoadsTheShippedCatalog() throws Throwable {
        String output = Client.start(gameDir);
        assertTrue(output.contains("Loaded medieval_music") && output.contains("catalog: 3 tracks"), output);
        assertTrue(Client.minecraft.reloadListeners.contains(MedievalMusic.SOUNDTRACK));
        String config = Files.readString(gameDir.resolve("config/medieval_music-client.toml"));
        for (String line : new String[] {"#Silence after each", "trackGapSeconds = 60", "vanillaMusicPercent = 0",
                "initialMinimumSeconds = 10", "initialMaximumSeconds = 30"}) {
            assertTrue(config.contains(line), config);
        }
    }

    /** Reloads with a pack whose catalog lists tracks as "event file"; the pack has no audio of its own. */
    private String reload(String... tracks) throws Throwable {
        Path catalog = gameDir.resolve("resourcepacks/p/assets/medieval_music/song_catalog.json");
        Files.createDirectories(catalog.getParent());
        String entries = String.join(",", tracks).replaceAll("([^ ,]+) ([^ ,]+)", "{'event': '$1', 'file': '$2'}");
        Files.writeString(catalog, ("{'tracks': [" + entries + "]}").replace('\'', '"'));
        return Client.run("reload");
    }

    @Test
    void catalogRules() throws Throwable {
        Client.start(gameDir);
        String missing = reload(M + "a " + M + "music/tavern", M + "b " + M + "music/lost");
        assertTrue(missing.contains("audio: medieval_music:sounds/music/lost.ogg") && missing.contains("catalog: 1 tracks"), missing);
        assertTrue(reload(M + "a " + M + "music/tavern", M + "b " + M + "music/tavern", M + "a " + M + "music/courtyard")
            .contains("catalog: 1 tracks"));
        assertTrue(reload(M + "a " + M + "music/tavern", "othermod:b " + M + "music/courtyard").contains("catalog: 0 tracks"));
        assertTrue(reload(M + "a " + M + "music/tavern", M + "b " + M + "Music").contains("catalog: 0 tracks"));
        Files.delete(gameDir.resolve("resourcepacks/p/assets/medieval_music/song_catalog.json"));
        assertTrue(Client.run("reload").contains("catalog: 3 tracks"));
    }
}
