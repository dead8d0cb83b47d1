package local.medievalmusic;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.function.Executable;

/** Drives the stand-in client as its start command does, and gives what it printed and logged. */
final class Client {
    static Minecraft minecraft;

    private Client() {
    }

    static String start(Path gameDir, String... args) throws Throwable {
        return capture(() -> minecraft = Main.start(("--gameDir " + gameDir + " " + String.join(" ", args)).trim().split(" ")));
    }

    static String run(String... commands) throws Throwable {
        return capture(() -> {
            for (String command : commands) {
                Main.execute(minecraft, command);
            }
        });
    }

    private static String capture(Executable work) throws Throwable {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream both = new PrintStream(bytes, true, StandardCharsets.UTF_8);
        System.setOut(both);
        System.setErr(both);
        try {
            work.execute();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
