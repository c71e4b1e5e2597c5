package com.example.examplemod.client;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.resource.PathPackResources;

/**
 * Loads built-in resource packs from the JAR file.
 */
@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ResourcePackLoader {

    /**
     * The event also fires for server data packs, which the type check skips. Each pack id must
     * differ from the other, because an id names one entry in the pack list.
     */
    @SubscribeEvent
    public static void addPackFinders(AddPackFindersEvent event) {
        // Only add resource packs for client resources
        if (event.getPackType() == PackType.CLIENT_RESOURCES) {

            // Add the first built-in resource pack
            loadResourcePack(
                    event,
                    "watch_jar_builtin",
                    "Watch Jar Resources",
                    "resourcepacks/watch_jar_textures"
            );

            // Add the second built-in resource pack
            loadResourcePack(
                    event,
                    "watch_jar_builtin_2",
                    "Watch Jar Resources 2",
                    "resourcepacks/watch_jar_sounds"
            );
        }
    }

    /**
     * Helper method to load a resource pack from the JAR
     *
     * @param event      The AddPackFindersEvent
     * @param packId     Unique identifier for the pack
     * @param displayName Display name shown in the resource pack menu
     * @param resourcePath Path to the resource pack within the JAR
     */
    private static void loadResourcePack(AddPackFindersEvent event, String packId, String displayName, String resourcePath) {
        // Get the resource pack path from the JAR
        Path packPath = getResourcePackPath(resourcePath);

        // The existence check repeats, although getResourcePackPath already returns null for a
        // missing path.
        if (packPath != null && Files.exists(packPath)) {
            // Create a Component for the pack display name
            net.minecraft.network.chat.Component packDisplayName =
                    net.minecraft.network.chat.Component.m_237113_(displayName);

            // Create the pack metadata
            // Using Position.TOP puts it at the top of the list
            Pack pack = Pack.m_245429_(
                    packId,                          // Unique pack ID
                    packDisplayName,                 // Display name (Component)
                    true,                            // Always enabled by default
                    (name) -> {
                        // The supplier captures packPath and builds a fresh PathPackResources each
                        // time it is called.
                        return new PathPackResources(name, true, packPath);
                    },
                    PackType.CLIENT_RESOURCES,       // This is a client resource pack
                    Pack.Position.TOP,
                    PackSource.f_10528_              // Built-in pack source
            );

            // A null result is logged instead of registered.
            if (pack != null) {
                // Add the pack to the event
                event.addRepositorySource((packConsumer) -> {
                    // The same Pack instance is handed to the consumer every time this source is
                    // queried.
                    packConsumer.accept(pack);
                });

                System.out.println("Successfully loaded resource pack: " + displayName);
            } else {
                System.err.println("Failed to create pack for: " + displayName);
            }
        } else {
            System.err.println("Resource pack not found at: " + resourcePath);
        }
    }

    /**
     * Gets the path to a resource pack within the JAR
     */
    private static Path getResourcePackPath(String resourcePath) {
        // getModFileById returns null when no mod with this id is loaded. The resulting
        // NullPointerException lands in the catch below, and the pack is skipped with a logged
        // stack trace.
        try {
            // Get the mod file using ModList
            net.minecraftforge.forgespi.locating.IModFile modFile =
                    net.minecraftforge.fml.ModList.get()
                            .getModFileById("watch_jar")
                            .getFile();

            // Get the path within the JAR
            Path packPath = modFile.findResource(resourcePath);

            // A null from findResource and a path missing inside the jar both count as not found.
            if (packPath != null && Files.exists(packPath)) {
                System.out.println("Found resource pack at: " + packPath);
                return packPath;
            } else {
                System.err.println("Resource pack not found at: " + resourcePath);
                return null;
            }
        } catch (Exception e) {
            System.err.println("Failed to load resource pack: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
}
