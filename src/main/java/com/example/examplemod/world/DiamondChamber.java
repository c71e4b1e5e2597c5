package com.example.examplemod.world;

import com.example.examplemod.books.alex.AlexDay8ContinuedBook;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Day 8 — Secret Diamond Room.
 *
 * Marks a 2×2 patch of the mine room wall, carves a 2-wide, 2-tall, 6-long tunnel
 * behind it into a 7×7 chamber containing an item frame with a diamond, a sign,
 * a chest with diamonds and a book, and torches.
 */
public class DiamondChamber {

    /**
     * @param mineRoomOrigin origin of the mine room the tunnel starts from
     */
    public static void spawn(ServerLevel level, BlockPos mineRoomOrigin) {
        // Step 1 — Mark the secret corner
        markSecretCorner(level, mineRoomOrigin);

        // Step 2 — Carve the tunnel
        buildTunnel(level, mineRoomOrigin);

        // Step 3 — Carve and furnish the chamber
        buildChamber(level, mineRoomOrigin);
    }

    /**
     * Replace a 2×2 patch of the mine room wall with a marker block.
     */
    private static void markSecretCorner(ServerLevel level, BlockPos origin) {
        // Place on mine room floor level (y+0) and one above (y+1)
        for (int h = 0; h <= 1; h++) {
            // Columns x+5 and x+6 at z-1 are the same columns the tunnel runs through from z-2, so
            // the marker sits directly in front of it.
            level.m_46597_(origin.m_7918_(5, h, -1), Blocks.f_50652_.m_49966_());
            level.m_46597_(origin.m_7918_(6, h, -1), Blocks.f_50652_.m_49966_());
        }
    }

    /**
     * Carve a 2-wide, 2-tall, 6-long tunnel behind the marked corner, enclosed by floor,
     * roof and side walls.
     */
    private static void buildTunnel(ServerLevel level, BlockPos origin) {
        // Tunnel interior: x+5/x+6, z-2 through z-7, floor at y, ceiling at y+1
        for (int z = -2; z >= -7; z--) {
            // Clear the interior (y+0 and y+1)
            for (int h = 0; h <= 1; h++) {
                level.m_46597_(origin.m_7918_(5, h, z), Blocks.f_50016_.m_49966_());
                level.m_46597_(origin.m_7918_(6, h, z), Blocks.f_50016_.m_49966_());
            }
            // Floor (y-1)
            level.m_46597_(origin.m_7918_(5, -1, z), Blocks.f_50470_.m_49966_());
            level.m_46597_(origin.m_7918_(6, -1, z), Blocks.f_50470_.m_49966_());
            // Roof (y+2)
            level.m_46597_(origin.m_7918_(5, 2, z), Blocks.f_50470_.m_49966_());
            level.m_46597_(origin.m_7918_(6, 2, z), Blocks.f_50470_.m_49966_());
            // Left wall (y+0 and y+1)
            level.m_46597_(origin.m_7918_(4, 0, z), Blocks.f_50470_.m_49966_());
            level.m_46597_(origin.m_7918_(4, 1, z), Blocks.f_50470_.m_49966_());
            // Right wall (y+0 and y+1)
            level.m_46597_(origin.m_7918_(7, 0, z), Blocks.f_50470_.m_49966_());
            level.m_46597_(origin.m_7918_(7, 1, z), Blocks.f_50470_.m_49966_());
        }
        // Torch inside the tunnel
        level.m_46597_(origin.m_7918_(5, 0, -4),
            Blocks.f_50081_.m_49966_());
    }

    /**
     * Carve a 7×7 chamber at Z-8 to Z-14, X+3 to X+9, with a 3-tall interior. Furnish it.
     * Entrance from Z-7 end of the tunnel.
     */
    private static void buildChamber(ServerLevel level, BlockPos origin) {
        // Floor and ceiling
        for (int x = 3; x <= 9; x++) {
            for (int z = -8; z >= -14; z--) {
                level.m_46597_(origin.m_7918_(x, -1, z), Blocks.f_50470_.m_49966_()); // floor
                level.m_46597_(origin.m_7918_(x, 3, z), Blocks.f_50470_.m_49966_());  // ceiling
            }
        }

        // Walls on the 7×7 perimeter, open where the tunnel enters; interior cleared
        for (int x = 3; x <= 9; x++) {
            for (int z = -8; z >= -14; z--) {
                boolean westEdge = x == 3;
                boolean eastEdge = x == 9;
                boolean southEdge = z == -8;
                boolean northEdge = z == -14;
                boolean onEdge = westEdge || eastEdge || southEdge || northEdge;
                for (int h = 0; h <= 2; h++) {
                    // The gap matches the tunnel's 2×2 cross-section (x+5/x+6, h 0..1). h 2 stays
                    // wall, level with the tunnel roof at y+2.
                    boolean isEntranceWall = southEdge && (x == 5 || x == 6) && h <= 1;
                    if (onEdge && !isEntranceWall) {
                        level.m_46597_(origin.m_7918_(x, h, z), Blocks.f_50470_.m_49966_());
                    } else {
                        level.m_46597_(origin.m_7918_(x, h, z), Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }

        // Two torches inside the chamber
        level.m_46597_(origin.m_7918_(4, 0, -9), Blocks.f_50081_.m_49966_());
        level.m_46597_(origin.m_7918_(8, 0, -9), Blocks.f_50081_.m_49966_());

        // Item frame holding a diamond against the north wall, facing back into the chamber
        BlockPos framePos = origin.m_7918_(6, 2, -13);
        level.m_46597_(framePos, Blocks.f_50016_.m_49966_()); // clear block for frame
        ItemFrame frame = new ItemFrame(level, framePos, Direction.SOUTH);
        frame.m_31789_(new ItemStack(Items.f_42415_), false);
        level.m_7967_(frame);

        // Sign below the frame
        BlockPos signPos = origin.m_7918_(6, 1, -13);
        level.m_46597_(signPos, Blocks.f_50158_.m_49966_()
            .m_61124_(WallSignBlock.f_58064_, Direction.SOUTH)); // wall sign facing into chamber
        setSignText(level, signPos, "DAY 8:", "First Diamond :D", "", "");

        // Chest below the sign with diamonds and the continued Day 8 book
        BlockPos chestPos = origin.m_7918_(6, 0, -13);
        level.m_46597_(chestPos, Blocks.f_50087_.m_49966_()
            .m_61124_(ChestBlock.f_51478_, Direction.SOUTH));
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            // 21 diamonds in slot 0; the book follows in slot 1.
            chest.m_6836_(0, new ItemStack(Items.f_42415_, 21)); // diamond stack
            chest.m_6836_(1, AlexDay8ContinuedBook.create());
        }
    }

    private static void setSignText(ServerLevel level, BlockPos pos,
            String line1, String line2, String line3, String line4) {
        if (level.m_7702_(pos) instanceof SignBlockEntity sign) {
            // Starts from the sign's current saved tag and replaces only front_text, then loads it
            // back. Each line is stored as a serialized text component. Empty strings give blank
            // lines, and nothing happens if the block there is not a sign.
            CompoundTag nbt = sign.m_187482_();
            CompoundTag frontText = new CompoundTag();
            ListTag messages = new ListTag();
            messages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(line1))));
            messages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(line2))));
            messages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(line3))));
            messages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(line4))));
            frontText.m_128365_("messages", messages);
            frontText.m_128379_("has_glowing_text", false);
            frontText.m_128359_("color", "black");
            nbt.m_128365_("front_text", frontText);
            sign.m_142466_(nbt);
            sign.m_6596_();
        }
    }
}
