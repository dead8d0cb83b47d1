package local.medievalmusic;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest {
    @Test
    void loadingRegistersClientConfigAndSoundtrackListener(@TempDir Path gameDir) throws Throwable {
        String output = Client.start(gameDir);

        assertTrue(output.contains("Loaded medieval_music"), output);
        assertTrue(Client.minecraft.reloadListeners.contains(MedievalMusic.SOUNDTRACK));
        String config = Files.readString(gameDir.resolve("config/medieval_music-client.toml"));
        for (String line : new String[] {"trackGapSeconds = 60", "vanillaMusicPercent = 0", "initialMinimumSeconds = 10",
                "initialMaximumSeconds = 30", "#Silence after each soundtrack"}) {
            assertTrue(config.contains(line), config);
        }
    }
}
