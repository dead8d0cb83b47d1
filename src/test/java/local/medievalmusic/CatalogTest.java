package local.medievalmusic;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CatalogTest {
    @TempDir
    Path gameDir;

    /** Each track is "event file" in the mod's namespace; the pack has no audio of its own. */
    private String reloadWithPack(String... tracks) throws Throwable {
        Path catalog = gameDir.resolve("resourcepacks/pack/assets/medieval_music/song_catalog.json");
        Files.createDirectories(catalog.getParent());
        StringBuilder json = new StringBuilder("{'tracks': [");
        for (String track : tracks) {
            String[] parts = track.split(" ");
            json.append("{'event': '").append(parts[0]).append("', 'file': '").append(parts[1]).append("'},");
        }
        Files.writeString(catalog, json.append("]}").toString().replace(",]", "]").replace('\'', '"'));
        return Client.run("reload");
    }

    @Test
    void shippedCatalogLoadsAllTracksAgainWhenThePackIsGone() throws Throwable {
        assertTrue(Client.start(gameDir).contains("catalog: 3 tracks"));
        assertTrue(reloadWithPack("othermod:a medieval_music:music/tavern").contains("catalog: 0 tracks"));
        Files.delete(gameDir.resolve("resourcepacks/pack/assets/medieval_music/song_catalog.json"));
        assertTrue(Client.run("reload").contains("catalog: 3 tracks"));
    }

    @Test
    void catalogRules() throws Throwable {
        Client.start(gameDir);
        String missing = reloadWithPack("medieval_music:a medieval_music:music/tavern",
            "medieval_music:b medieval_music:music/courtyard", "medieval_music:c medieval_music:music/lost");
        assertTrue(missing.contains("missing audio: medieval_music:sounds/music/lost.ogg") && missing.contains("catalog: 2 tracks"), missing);
        assertTrue(reloadWithPack("medieval_music:a medieval_music:music/tavern", "medieval_music:b medieval_music:music/tavern",
            "medieval_music:a medieval_music:music/courtyard").contains("catalog: 1 tracks"));
        assertTrue(reloadWithPack("medieval_music:a medieval_music:music/tavern",
            "medieval_music:b othermod:music/courtyard").contains("catalog: 0 tracks"));
        assertTrue(reloadWithPack("medieval_music:a medieval_music:music/tavern",
            "medieval_music:b Medieval:Music").contains("catalog: 0 tracks"));
    }
}
