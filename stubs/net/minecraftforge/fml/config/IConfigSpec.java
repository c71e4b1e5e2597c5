// Stand-in for Forge 47 (not Forge): a config specification that a ModConfig carries.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    /** Reads the config file if it exists (defaults otherwise), checks the values and marks the spec loaded. */
    void load(Path file);

    boolean isLoaded();
}
