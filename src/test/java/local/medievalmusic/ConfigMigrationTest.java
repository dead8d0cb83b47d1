package local.medievalmusic;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigMigrationTest {
    @Test
    void legacyGapPairBecomesTrackGapAndStoredTrackGapIsKept(@TempDir Path gameDir) throws Throwable {
        Path file = gameDir.resolve("config/medieval_music-client.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "minimumGapSeconds = 30\nmaximumGapSeconds = 61\n");
        Client.start(gameDir);
        assertTrue(Files.readString(file).contains("trackGapSeconds = 46"), Files.readString(file));

        Files.writeString(file, "trackGapSeconds = 90\nminimumGapSeconds = 30\nmaximumGapSeconds = 61\n");
        Client.start(gameDir);
        assertTrue(Files.readString(file).contains("trackGapSeconds = 90"), Files.readString(file));
    }
}
