// Stand-in for Minecraft 1.20.1 (not the game): the files of one pack.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;

public interface PackResources extends AutoCloseable {
    /** Opens a file at the pack's root (e.g. "pack.mcmeta"); null if there is none. */
    InputStream openRootResource(String... path) throws IOException;

    @Override
    void close();
}
