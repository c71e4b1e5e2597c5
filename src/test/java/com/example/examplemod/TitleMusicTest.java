package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

/** Job 2: the title screen plays the mod's own track in place of the vanilla menu music. */
class TitleMusicTest {
    @Test
    void theTitleScreenPlaysMainMenuOst1AndLeavingItStopsIt() {
        Game game = new Game();
        String title = game.play("title");
        assertTrue(title.contains("[sound] music stopped"), title);
        assertTrue(title.contains("[sound] play watch_jar:main_menu_ost1"), title);

        assertTrue(game.play("login").contains("[sound] stop watch_jar:main_menu_ost1"));
        assertTrue(game.play("title").contains("[sound] play watch_jar:main_menu_ost1"));

        // When the track ends it plays again, and the vanilla menu music stays off
        game.example.mc.m_91106_().m_120386_(new ResourceLocation("watch_jar:main_menu_ost1"), null);
        String later = game.play("tick 700");
        assertTrue(later.contains("[sound] play watch_jar:main_menu_ost1"), later);
        assertFalse(later.contains("play minecraft:music.menu"), later);
    }
}
