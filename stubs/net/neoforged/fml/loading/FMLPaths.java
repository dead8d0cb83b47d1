// Stand-in for NeoForge 21.1's FMLPaths: the game directory's config folder.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    private Path path;

    public static void loadAbsolutePaths(Path rootPath) {
        CONFIGDIR.path = rootPath.resolve("config");
        CONFIGDIR.path.toFile().mkdirs();
    }

    public Path get() {
        return path;
    }
}
