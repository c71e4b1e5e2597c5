package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** During the encounter the block the player looks at is cleared, unless it is bedrock; after the choice nothing is. */
class LookedAtBlocksTest {
    @AfterAll
    static void cleanUp() {
        Watcher.forgetEndings();
    }

    @Test
    void blocksInSightAreClearedOnlyDuringTheEncounterAndNeverBedrock() {
        Game game = Memory6.encounter();
        game.play("tick 1");
        ServerPlayer player = game.example.player;
        Vec3 point = player.m_146892_().m_82549_(player.m_20154_().m_82490_(2.0));
        BlockPos inSight = new BlockPos((int) Math.floor(point.f_82479_), (int) Math.floor(point.f_82480_), (int) Math.floor(point.f_82481_));

        assertSame(Blocks.f_50016_, after(game, inSight, Blocks.f_50069_));
        assertSame(Blocks.f_50752_, after(game, inSight, Blocks.f_50752_));
        Memory6.toChoice(game);
        game.play("say continue");
        assertSame(Blocks.f_50069_, after(game, inSight, Blocks.f_50069_));
    }

    /** The block at pos one tick after it was set there. */
    private static Block after(Game game, BlockPos pos, Block block) {
        Level level = game.example.player.m_9236_();
        level.m_46597_(pos, block.m_49966_());
        game.play("tick 1");
        return level.m_8055_(pos).m_60734_();
    }
}
