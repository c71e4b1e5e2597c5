package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.example.examplemod.event.EventDifficultyManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Job 18: the random scares, at the difficulty a long playtime brings, and the creepy fog. */
class RandomScaresTest {
    private static final Game GAME = new Game();
    private static final String CREEPY_FOG = "[draw] fog near 2 far 67";
    private static final Pattern FLASH = Pattern.compile("\\[block] (-?\\d+) (-?\\d+) (-?\\d+) minecraft:bedrock \\(client only\\)");

    @Test
    void aLongPlaytimeOutdoorsBringsEachScareAndEachEnds() {
        GAME.play("login", "tp 0.5 65 0.5", "look 0 90");
        // A long playtime: the manager counts it, up to its highest level
        EventDifficultyManager manager = EventDifficultyManager.get(GAME.example.server.m_129783_());
        while (manager.getTotalPlaytime() < 216000) manager.tick();

        boolean fovDropped = false, fovBack = false, tilted = false, hudHidden = false, hudBack = false, restored = false;
        BlockPos flash = null;
        String ground = null;
        // Each scare is checked every 600-950 ticks at this level with a 65-75% chance: well within 10000 ticks
        for (int tick = 0; tick < 10000 && !(fovBack && tilted && hudBack && restored); tick++) {
            String frame = GAME.play("tick 1", "render");
            Matcher m = FLASH.matcher(frame);
            if (flash == null && m.find()) {
                flash = new BlockPos(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
                ground = GAME.example.player.m_9236_().m_8055_(flash).toString();
                assertFalse(ground.contains("bedrock"), "the server's block stays as it was");
            } else if (flash != null && frame.contains("[block] " + flash.m_123341_() + " " + flash.m_123342_() + " "
                    + flash.m_123343_() + " " + ground + " (client only)")) {
                restored = true;
            }
            if (frame.contains("[draw] fov 55")) fovDropped = true;
            if (fovDropped && frame.contains("[draw] fov 70")) fovBack = true;
            if (frame.contains("[draw] camera roll ")) tilted = true;
            if (frame.contains("[draw] hud hidden")) hudHidden = true;
            if (hudHidden && !frame.contains("[draw] hud hidden")) hudBack = true;
        }
        assertTrue(fovDropped && fovBack, "fov dropped by 15 and came back");
        assertTrue(tilted, "camera tilted in a frame");
        assertTrue(hudHidden && hudBack, "HUD hidden and shown again");
        assertTrue(flash != null && restored, "a block ahead flashed as bedrock for the player only and came back");
        assertEquals(9, manager.getDifficultyLevel());
    }

    @Test
    void theFogClosesInOnlyOutdoorsInTheOverworldWithClearEyes() {
        GAME.play("login", "tp 0.5 65 0.5");
        assertTrue(GAME.play("render").contains(CREEPY_FOG));
        assertFalse(GAME.play("tp -39.5 58 0.5", "render").contains(CREEPY_FOG), "eyes under water");

        BlockPos eyes = new BlockPos(0, 101, 0);
        GAME.example.player.m_9236_().m_46597_(eyes, Blocks.f_49991_.m_49966_());
        assertFalse(GAME.play("tp 0.5 100 0.5", "render").contains(CREEPY_FOG), "eyes in lava");
        GAME.example.player.m_9236_().m_46597_(eyes, Blocks.f_50016_.m_49966_());
        assertTrue(GAME.play("render").contains(CREEPY_FOG));

        GAME.example.player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, true));
        assertFalse(GAME.play("tick 1", "render").contains(CREEPY_FOG), "blind");
        GAME.example.player.m_21195_(MobEffects.f_19610_);
        assertTrue(GAME.play("tick 1", "render").contains(CREEPY_FOG));

        assertFalse(GAME.play("dim nether", "render").contains(CREEPY_FOG), "in the nether");
        GAME.play("dim overworld");
    }
}
