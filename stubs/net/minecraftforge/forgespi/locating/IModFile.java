// Stand-in for Forge 47 (not Forge): a mod's file (here, the folder holding its resources).
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

public interface IModFile {
    /** The path of a resource inside the mod file; the parts are joined with '/'. */
    Path findResource(String... path);
}
