package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

/** Job 3: 1.8-style combat: no attack cooldown and no attack indicator. */
class LegacyCombatTest {
    @Test
    void joiningGivesInstantAttacksWithoutTheIndicator() {
        Game game = new Game();
        game.play("login");
        ServerPlayer player = game.example.player;
        assertEquals(1024.0, player.m_21051_(Attributes.f_22283_).getValue());
        assertEquals(AttackIndicatorStatus.OFF, game.example.mc.f_91066_.m_232120_().m_231551_());

        // Two hits in a row at the mine room's item frame both land at full strength
        CompoundTag data = player.getPersistentData();
        int x = data.m_128451_("watch_jar:mine_room_x"), y = data.m_128451_("watch_jar:mine_room_y");
        int z = data.m_128451_("watch_jar:mine_room_z");
        String hits = game.play("tp " + (x + 4.5) + " " + y + " " + (z + 2.5), "look -90 -20", "tick 3", "attack", "attack");
        assertEquals(2, hits.split("\\[game] hit item_frame for 1\\.0", -1).length - 1, hits);
        assertEquals(0, player.getAttackStrengthTicker());
    }
}
