// Stand-in for Forge 47 (not Forge): a registry of game objects by id.
package net.minecraftforge.registries;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    ResourceKey<Registry<T>> getRegistryKey();

    /** The id of the object, or null if it is not registered. */
    ResourceLocation getKey(T value);

    /** The object with the id, or null. */
    T getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    void register(ResourceLocation key, T value);

    Set<ResourceLocation> getKeys();
}
