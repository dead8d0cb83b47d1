// Stand-in for the Minecraft 1.21.1 client's start, doing NeoForge's part for the mod in neoforge.mods.toml;
// then it runs one command a line from standard input.
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import local.medievalmusic.MedievalMusic;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

public final class Main {
    private static final String USAGE = "commands: reload";
    private static final Set<String> MIXINS = new HashSet<>();

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        Minecraft minecraft = start(args);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                execute(minecraft, line);
            } catch (RuntimeException exception) {
                System.out.println(exception.getMessage() + "\n" + USAGE);
            }
        }
    }

    /** Starts the client with --gameDir DIR (default: the working directory) and loads the mod. */
    public static Minecraft start(String... args) {
        List<String> options = List.of(args);
        Path gameDir = Path.of(option(options, "--gameDir", "."));
        FMLPaths.loadAbsolutePaths(gameDir);
        Minecraft minecraft = new Minecraft(gameDir);
        CommentedConfig mods = TomlFormat.instance().createParser().parse(classpath("META-INF/neoforge.mods.toml"));
        String modId = mods.<List<Config>>get("mods").get(0).get("modId");
        MIXINS.clear();
        for (Config mixins : mods.<List<Config>>get("mixins")) {
            JsonObject config = JsonParser.parseReader(classpath(mixins.get("config"))).getAsJsonObject();
            for (String side : List.of("mixins", "client")) {
                if (config.has(side)) {
                    config.getAsJsonArray(side).forEach(name -> MIXINS.add(config.get("package").getAsString() + "." + name.getAsString()));
                }
            }
        }
        IEventBus modBus = BusBuilder.builder().build();
        new MedievalMusic(modBus, new ModContainer(modId));
        modBus.post(new RegisterClientReloadListenersEvent(minecraft.reloadListeners));
        System.out.println("Loaded " + modId + " with mixins " + MIXINS);
        minecraft.reloadResources();
        return minecraft;
    }

    public static void execute(Minecraft minecraft, String line) {
        String[] command = line.trim().split("\\s+");
        switch (command[0]) {
            case "reload" -> minecraft.reloadResources();
            default -> System.out.println(USAGE);
        }
    }

    private static String option(List<String> args, String name, String fallback) {
        int at = args.indexOf(name);
        return at < 0 ? fallback : args.get(at + 1);
    }

    private static Reader classpath(String name) {
        return new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(name), StandardCharsets.UTF_8);
    }
}
