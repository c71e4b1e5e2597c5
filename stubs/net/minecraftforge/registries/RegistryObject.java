// Stand-in for Forge 47 (not Forge): a reference to an object that a DeferredRegister registers.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final ResourceKey<? extends Registry<?>> registryKey;

    RegistryObject(ResourceLocation id, ResourceKey<? extends Registry<?>> registryKey) {
        this.id = id;
        this.registryKey = registryKey;
    }

    public ResourceLocation getId() {
        return id;
    }

    /** The registered object; throws before it has been registered. */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object value = ForgeRegistry.byKey((ResourceKey<Registry<Object>>) registryKey).getValue(id);
        if (value == null) throw new IllegalStateException("Registry Object not present: " + id);
        return (T) value;
    }
}
