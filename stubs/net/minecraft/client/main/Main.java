// Stand-in for the Minecraft 1.21.1 client's start: does NeoForge's part for the mod in neoforge.mods.toml,
// then runs one command a line from standard input.
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import local.medievalmusic.MedievalMusic;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.screens.options.SoundOptionsScreen;
import net.minecraft.sounds.SoundSource;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

public final class Main {
    private static final String USAGE = "commands: reload, menu N, game N, volume master|music V, options, set KEY VALUE";
    private static final Set<String> MIXINS = new HashSet<>();

    public static void main(String[] args) throws IOException {
        Minecraft minecraft = start(args);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null;) {
            try {
                execute(minecraft, line);
            } catch (RuntimeException exception) {
                System.out.println(exception.getMessage() + "; " + USAGE);
            }
        }
    }

    /** --gameDir DIR (default: the working directory), --trackTicks N (default: 400). */
    public static Minecraft start(String... args) {
        List<String> options = List.of(args);
        Path gameDir = Path.of(option(options, "--gameDir", "."));
        FMLPaths.loadAbsolutePaths(gameDir);
        Minecraft minecraft = new Minecraft(gameDir, Integer.parseInt(option(options, "--trackTicks", "400")));
        // Unlike NeoForge, which loads each mod it finds, this stub builds only the first mod of
        // neoforge.mods.toml directly and posts only the reload-listener registration event on its
        // bus.
        Config mods = TomlFormat.instance().createParser().parse(classpath("META-INF/neoforge.mods.toml"));
        String modId = mods.<List<Config>>get("mods").get(0).get("modId");
        MIXINS.clear();
        for (Config mixins : mods.<List<Config>>get("mixins")) {
            JsonObject config = JsonParser.parseReader(classpath(mixins.get("config"))).getAsJsonObject();
            config.getAsJsonArray("client").forEach(name -> MIXINS.add(config.get("package").getAsString() + "." + name.getAsString()));
        }
        var modBus = BusBuilder.builder().build();
        new MedievalMusic(modBus, new ModContainer(modId));
        modBus.post(new RegisterClientReloadListenersEvent(minecraft.reloadListeners));
        System.out.println("Loaded " + modId + " with mixins " + MIXINS);
        minecraft.reloadResources();
        return minecraft;
    }

    @SuppressWarnings("unchecked")
    public static void execute(Minecraft minecraft, String line) {
        String[] command = line.trim().split("\\s+");
        switch (command[0]) {
            case "reload" -> minecraft.reloadResources();
            case "menu", "game" -> {
                minecraft.inGame = command[0].equals("game");
                for (int tick = Integer.parseInt(command[1]); tick > 0; tick--) {
                    minecraft.tick();
                }
            }
            case "volume" -> minecraft.options.volumes.put(SoundSource.valueOf(command[1].toUpperCase()), Float.valueOf(command[2]));
            case "options" -> new SoundOptionsScreen(null, minecraft.options).open().forEach(System.out::println);
            case "set" -> {
                OptionInstance<Integer> option = (OptionInstance<Integer>) new SoundOptionsScreen(null, minecraft.options).open().stream()
                    .filter(slider -> slider.caption().equals(command[1])).findFirst().orElseThrow();
                option.set(Integer.valueOf(command[2]));
                System.out.println(option);
            }
            default -> System.out.println(USAGE);
        }
    }

    /** Runs the listed mixins' handlers for a method, as Mixin would have woven them. */
    public static Object applyMixins(Object target, String method, Class<? extends Annotation> kind, Object value) {
        // Unlike Mixin, which weaves handlers into the target class when it loads, this stub finds
        // them by reflection on every call, walking from the target's class up its superclasses.
        // Only classes named in the mixin configs count, and a non-void handler's result is passed
        // to the next handler and returned.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method handler : type.getDeclaredMethods()) {
                try {
                    if (handler.isAnnotationPresent(kind) && MIXINS.contains(type.getName())
                            && List.of((String[]) kind.getMethod("method").invoke(handler.getAnnotation(kind))).contains(method)) {
                        handler.setAccessible(true);
                        Object result = handler.invoke(target, value);
                        value = handler.getReturnType() == void.class ? value : result;
                    }
                } catch (ReflectiveOperationException exception) {
                    throw new IllegalStateException(exception);
                }
            }
        }
        return value;
    }

    private static String option(List<String> args, String name, String fallback) {
        return args.contains(name) ? args.get(args.indexOf(name) + 1) : fallback;
    }

    private static Reader classpath(String name) {
        return new InputStreamReader(Main.class.getResourceAsStream("/" + name));
    }
}
