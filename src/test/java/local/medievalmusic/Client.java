/*
 * Starts the client or feeds it commands through Main, and returns all console output written
 * during that call as one string. The last started client stays in minecraft, so running commands
 * needs start to have been called first.
 */
package local.medievalmusic;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/** Drives the stand-in client as its start command does; gives what it printed and logged. */
final class Client {
    static Minecraft minecraft;

    static String start(Path gameDir, String... args) {
        return run(() -> minecraft = Main.start(("--gameDir " + gameDir + " " + String.join(" ", args)).split(" ")));
    }

    static String run(String... commands) {
        return run(() -> Stream.of(commands).forEach(command -> Main.execute(minecraft, command)));
    }

    private static String run(Runnable work) {
        PrintStream console = System.out;
        PrintStream errors = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        // Errors share the buffer, so log lines and printed lines keep their relative order.
        System.setErr(System.out);
        try {
            work.run();
        } finally {
            System.setOut(console);
            System.setErr(errors);
        }
        return bytes.toString();
    }
}
