package local.medievalmusic;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.function.Executable;

/** Drives the stand-in client as its start command does; gives what it printed and logged. */
final class Client {
    static Minecraft minecraft;

    static String start(Path gameDir, String... args) throws Throwable {
        return capture(() -> minecraft = Main.start(("--gameDir " + gameDir + " " + String.join(" ", args)).trim().split(" ")));
    }

    static String run(String... commands) throws Throwable {
        return capture(() -> Stream.of(commands).forEach(command -> Main.execute(minecraft, command)));
    }

    private static String capture(Executable work) throws Throwable {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        System.setErr(System.out);
        try {
            work.execute();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return bytes.toString();
    }
}
