// Stand-in for Minecraft 1.20.1 (not the game): a resource or data pack known to the pack repository.
package net.minecraft.server.packs.repository;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Pack {
    private static final Logger LOGGER = LoggerFactory.getLogger(Pack.class);

    public enum Position {
        TOP
    }

    @FunctionalInterface
    public interface ResourcesSupplier {
        PackResources open(String id);
    }

    private final String id;
    private final Component title;

    private Pack(String id, Component title) {
        this.id = id;
        this.title = title;
    }

    /** Reads the pack's pack.mcmeta; null if it is missing or unreadable (it must give a description and a pack format). */
    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources,
            PackType type, Position position, PackSource source) {
        try (PackResources pack = resources.open(id); InputStream in = pack.openRootResource("pack.mcmeta")) {
            if (in == null) {
                LOGGER.warn("Missing metadata in pack {}", id);
                return null;
            }
            JsonObject meta = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("pack");
            if (meta.get("description") == null) {
                throw new IllegalArgumentException("no description");
            }
            meta.get("pack_format").getAsInt();
            return new Pack(id, title);
        } catch (Exception e) {
            LOGGER.warn("Failed to read metadata of pack {}: {}", id, e.toString());
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public Component getTitle() {
        return title;
    }
}
