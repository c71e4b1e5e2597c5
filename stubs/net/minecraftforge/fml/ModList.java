// Stand-in for Forge 47 (not Forge): the list of loaded mods and their files.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.locating.IModFile;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, IModFileInfo> files = new ConcurrentHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    /** Adds a mod whose resources are in the folder root. */
    public void addMod(String modId, Path root) {
        IModFile file = path -> root.resolve(String.join("/", path));
        files.put(modId, () -> file);
    }

    /** The mod's file info, or null if no such mod is loaded. */
    public IModFileInfo getModFileById(String modId) {
        return files.get(modId);
    }
}
