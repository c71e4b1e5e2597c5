// Stand-in for Forge 47 (not Forge): the loading context of the mod being constructed; keeps its registered configs.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** The config belongs to the mod whose @Mod class is on the call stack (the mod being loaded). */
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        String modId = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                .walk(frames -> frames.map(f -> f.getDeclaringClass().getAnnotation(Mod.class))
                        .filter(a -> a != null).map(Mod::value).findFirst())
                .orElseThrow(() -> new IllegalStateException("registerConfig called while no @Mod class is loading"));
        synchronized (configs) {
            configs.add(new ModConfig(type, spec, modId));
        }
    }

    public List<ModConfig> getConfigs() {
        synchronized (configs) {
            return List.copyOf(configs);
        }
    }
}
