package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import com.example.examplemod.books.alex.AlexDay1ContinuedBook;

import example.Example;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 19: once "Day 1, continued" builds the diamond chamber, its frame and its chest's first slot are guarded. */
class DiamondChamberTest {
    private static final Game GAME = new Game();
    private static int x, y, z;

    @BeforeAll
    static void readDayOneContinued() {
        GAME.play("login");
        ServerPlayer player = GAME.example.player;
        // The book lies in the shelter's secret room; here it is handed over and read as the player would
        player.m_150109_().m_36054_(AlexDay1ContinuedBook.create());
        GAME.play("use Day 1, continued");
        CompoundTag data = player.getPersistentData();
        assertTrue(data.m_128471_("watch_jar:diamond_chamber_spawned"));
        x = data.m_128451_("watch_jar:mine_room_x");
        y = data.m_128451_("watch_jar:mine_room_y");
        z = data.m_128451_("watch_jar:mine_room_z");
    }

    @Test
    void theChamberFrameCantBeHitOrUsedAndTheChestsFirstSlotIsLocked() throws Exception {
        String frame = GAME.play("tp " + (x + 6.5) + " " + y + " " + (z - 10.5), "look 180 -20", "tick 5", "attack", "interact");
        assertTrue(frame.contains("[game] attack on item_frame canceled"), frame);
        assertTrue(frame.contains("[game] use item_frame canceled"), frame);
        // even a canceled attack resets the cooldown (legacy combat)
        assertEquals(0, GAME.example.player.getAttackStrengthTicker());

        String chest = "" + (x + 6) + " " + y + " " + (z - 13);
        String taken = GAME.play("open " + chest, "take " + chest + " 0", "take " + chest + " 1");
        assertTrue(taken.contains("[screen] slot 0: 21 diamond"), taken);
        assertTrue(taken.contains("[screen] slot 0 can't be taken"), taken);
        assertTrue(taken.contains("[screen] took 1 written_book \"Day 8, continued\""), taken);
        AbstractContainerMenu menu = openMenu();
        assertFalse(menu.f_38839_.get(0).m_5857_(new ItemStack(Items.f_42415_)), "first slot can't be replaced");
        assertTrue(menu.f_38839_.get(1).m_5857_(new ItemStack(Items.f_42415_)));
    }

    @Test
    void theMineRoomFrameAndChestStayFree() {
        String frame = GAME.play("tp " + (x + 4.5) + " " + y + " " + (z + 2.5), "look -90 -20", "interact");
        assertTrue(frame.contains("[game] use item_frame") && !frame.contains("canceled"), frame);
        String chest = "" + (x + 6) + " " + y + " " + (z + 3);
        assertTrue(GAME.play("take " + chest + " 0").contains("[screen] took "));
    }

    private static AbstractContainerMenu openMenu() throws ReflectiveOperationException {
        Field field = Example.class.getDeclaredField("openMenu");
        field.setAccessible(true);
        return (AbstractContainerMenu) field.get(GAME.example);
    }
}
