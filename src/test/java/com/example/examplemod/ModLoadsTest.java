package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.entity.ModEntities;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.Test;

class ModLoadsTest {
    @Test
    void theModLoadsAsForgeLoadsIt() {
        Game game = new Game();

        assertInstanceOf(RecordItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("watch_jar:rest_ending")));
        for (String sound : new String[] {"rest_ending", "clock", "clockheavy", "main_menu_ost1"}) {
            assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(new ResourceLocation("watch_jar", sound)), sound);
        }
        assertNotNull(DefaultAttributes.getSupplier(ModEntities.TALL_WATCHER.get()));
        for (String generator : new String[] {"legacy18", "legacy18_nether", "legacy18_end"}) {
            assertTrue(ForgeRegistry.byKey(Registries.f_256783_).containsKey(new ResourceLocation("watch_jar", generator)));
            assertTrue(ForgeRegistry.byKey(Registries.f_256826_).containsKey(new ResourceLocation("watch_jar", generator + "_biome")));
        }
        assertEquals(20, NetworkRegistry.getChannels().get(new ResourceLocation("watch_jar:memory6")).getMessageTypes().size());
        assertEquals(2, NetworkRegistry.getChannels().get(new ResourceLocation("watch_jar:main")).getMessageTypes().size());
        assertEquals(42, Config.magicNumber);
        assertTrue(game.example.mc.rendererProviders.containsKey(ModEntities.TALL_WATCHER.get()));
        assertTrue(game.example.mc.layerDefinitions.containsKey(com.example.examplemod.client.TallWatcherModel.LAYER_LOCATION));
        assertInstanceOf(TitleScreen.class, game.example.mc.f_91080_);
    }
}
