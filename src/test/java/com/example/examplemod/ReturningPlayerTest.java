package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.event.ReturningPlayerScreen;

import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class ReturningPlayerTest {
    @AfterAll
    static void forget() {
        Watcher.forgetEndings();
    }

    /** The heights of the stone buttons standing on bedrock at (2, 2), from the top. */
    static int[] buttonsOnBedrock(Game game) {
        Level level = game.example.player.m_9236_();
        return IntStream.iterate(255, y -> y > -64, y -> y - 1)
                .filter(y -> level.m_8055_(new BlockPos(2, y, 2)).m_60713_(Blocks.f_50124_)
                        && level.m_8055_(new BlockPos(2, y - 1, 2)).m_60713_(Blocks.f_50752_))
                .toArray();
    }

    @Test
    void aReturningPlayerIsAskedAndYesSpawnsTheButton() {
        Watcher.recordEnding();
        Game game = new Game();
        assertFalse(game.play("login", "tick 59").contains("ReturningPlayerScreen"));
        assertTrue(game.play("tick 1").contains("[screen] ReturningPlayerScreen"));

        String frame = game.play("render");
        assertTrue(frame.contains("[draw] text \"Looks like you completed the story"), frame);
        assertTrue(frame.contains("[draw] text \"Would you like to skip straight to the"));
        assertTrue(frame.contains("[draw] text \"YES\"") && frame.contains("[draw] text \"I'll start over again\""));

        // Keys and Escape don't get past it
        String keys = game.play("key escape", "key up");
        assertTrue(keys.contains("[game] key escape taken by the screen") && keys.contains("[game] key up taken by the screen"));
        assertInstanceOf(ReturningPlayerScreen.class, game.example.mc.f_91080_);

        assertEquals(0, buttonsOnBedrock(game).length);
        assertTrue(game.play("press YES").contains("[screen] none"));
        assertEquals(1, buttonsOnBedrock(game).length);
        assertTrue(game.play("top 2 2").contains("[block] 2 " + buttonsOnBedrock(game)[0] + " 2 minecraft:stone_button"));
        assertTrue(game.example.player.getPersistentData().m_128471_("watch_jar:read_memory6"));
    }
}
