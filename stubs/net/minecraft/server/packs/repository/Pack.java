// Stand-in for Minecraft 1.20.1 (not the game): a resource or data pack known to the pack repository.
package net.minecraft.server.packs.repository;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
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
    private final boolean required;
    private final ResourcesSupplier resources;
    private final String description;
    private final int packFormat;
    private final PackType type;
    private final Position defaultPosition;
    private final PackSource packSource;

    private Pack(String id, Component title, boolean required, ResourcesSupplier resources, String description,
            int packFormat, PackType type, Position defaultPosition, PackSource packSource) {
        this.id = id;
        this.title = title;
        this.required = required;
        this.resources = resources;
        this.description = description;
        this.packFormat = packFormat;
        this.type = type;
        this.defaultPosition = defaultPosition;
        this.packSource = packSource;
    }

    /** Reads the pack's pack.mcmeta; null if it is missing or unreadable. */
    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources,
            PackType type, Position position, PackSource source) {
        try (PackResources pack = resources.open(id); InputStream in = pack.openRootResource("pack.mcmeta")) {
            if (in == null) {
                LOGGER.warn("Missing metadata in pack {}", id);
                return null;
            }
            JsonObject meta = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("pack");
            JsonElement description = meta.get("description");
            String text = description.isJsonPrimitive() ? description.getAsString() : description.toString();
            int format = meta.get("pack_format").getAsInt();
            return new Pack(id, title, required, resources, text, format, type, position, source);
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
