/*
 * On a player's login, hands over one book and builds three world features, each once per player,
 * recording each step as a flag in the player's persistent data. Each block reads its flag, does
 * its work, then writes true under that key, so a later login skips it. The shelter and mine
 * blocks also store the positions their builders return, under integer keys, so other code can
 * look them up later.
 */
package com.example.examplemod.event;

import com.example.examplemod.books.alex.AlexDay1Book;
import com.example.examplemod.books.alex.AlexDay5Book;
import com.example.examplemod.world.MineStructure;
import com.example.examplemod.world.ShelterStructure;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerJoinBookEvent {

    private static final String RECEIVED_DAY1 = "watch_jar:received_day1_book";
    /**
     * Left package-private, unlike the other keys, so code elsewhere in this package can refer to
     * the day 5 flag.
     */
    static final String SPAWNED_DAY5_CHEST = "watch_jar:spawned_day5_chest";

    private static final String SPAWNED_SHELTER = "watch_jar:spawned_shelter";
    private static final String SPAWNED_MINE = "watch_jar:spawned_mine";
    private static final String SHELTER_Y = "watch_jar:shelter_y";

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Any entity that is not a ServerPlayer stops here, so no flag is touched and nothing is
        // built.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (!player.getPersistentData().m_128471_(RECEIVED_DAY1)) {
            player.m_150109_().m_36054_(AlexDay1Book.create());
            player.getPersistentData().m_128379_(RECEIVED_DAY1, true);
        }

        // Spawn day 5 book. Only once per player,
        // always at the same world coordinates
        if (!player.getPersistentData().m_128471_(SPAWNED_DAY5_CHEST)) {
            spawnDay5Structure((ServerLevel) player.m_9236_(), player);
        }

        if (!player.getPersistentData().m_128471_(SPAWNED_SHELTER)) {
            // Only the returned Y is kept, under SHELTER_Y; X and Z are not stored, so a reader of
            // SHELTER_Y must pair it with the same 393 and 39.
            int surfaceY = ShelterStructure.spawnAndGetY((ServerLevel) player.m_9236_(), 393, 39);
            player.getPersistentData().m_128379_(SPAWNED_SHELTER, true);
            player.getPersistentData().m_128405_(SHELTER_Y, surfaceY);
        }

        if (!player.getPersistentData().m_128471_(SPAWNED_MINE)) {
            BlockPos roomOrigin = MineStructure.spawnAndGetRoomOrigin((ServerLevel) player.m_9236_());
            player.getPersistentData().m_128379_(SPAWNED_MINE, true);
            player.getPersistentData().m_128405_("watch_jar:mine_room_x", roomOrigin.m_123341_());
            player.getPersistentData().m_128405_("watch_jar:mine_room_y", roomOrigin.m_123342_());
            player.getPersistentData().m_128405_("watch_jar:mine_room_z", roomOrigin.m_123343_());
        }
    }

    /**
     * Unlike the other steps, this method writes its own flag at the end, so any caller in the
     * package marks the player as done just by calling it.
     */
    static void spawnDay5Structure(ServerLevel level, ServerPlayer player) {

        // Same fixed position for everyone
        int x = 120;
        int z = -49;

        // Always snap to surface
        int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);

        BlockPos base = new BlockPos(x, y, z);

        // Build structure
        BlockPos mid = base.m_6630_(1);
        BlockPos top = base.m_6630_(2);
        BlockPos chest = base.m_6630_(3);

        level.m_46597_(base, Blocks.f_50493_.m_49966_());
        level.m_46597_(mid,  Blocks.f_50493_.m_49966_());
        level.m_46597_(top,  Blocks.f_50493_.m_49966_());
        level.m_46597_(chest, Blocks.f_50087_.m_49966_());

        // The book goes into slot 0 only if the block entity at the top position is a
        // ChestBlockEntity; otherwise no book is placed, but the flag below is still written.
        if (level.m_7702_(chest) instanceof ChestBlockEntity chestEntity) {
            chestEntity.m_6836_(0, AlexDay5Book.create());
        }

        player.getPersistentData().m_128379_(SPAWNED_DAY5_CHEST, true);
    }
}
