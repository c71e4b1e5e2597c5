// Stand-in for Minecraft 1.20.1 (not the game): SignBlockEntity, the front and back text of a sign.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private SignText backText = new SignText();
    private boolean isWaxed;

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        SignText front = SignText.read(tag.get("front_text"));
        if (front != null) {
            frontText = front;
        }
        SignText back = SignText.read(tag.get("back_text"));
        if (back != null) {
            backText = back;
        }
        isWaxed = tag.m_128471_("is_waxed");
    }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        tag.m_128365_("front_text", frontText.write());
        tag.m_128365_("back_text", backText.write());
        tag.m_128379_("is_waxed", isWaxed);
    }

    /** One side: four lines as component JSON, a dye color name and whether it glows. */
    private static final class SignText {
        private final String[] messages;
        private final String color;
        private final boolean glowing;

        SignText() {
            this(new String[] {"\"\"", "\"\"", "\"\"", "\"\""}, "black", false);
        }

        SignText(String[] messages, String color, boolean glowing) {
            this.messages = messages;
            this.color = color;
            this.glowing = glowing;
        }

        /** The side saved in tag, or null if it is missing or not four lines (the game then keeps the old one). */
        static SignText read(Tag tag) {
            if (!(tag instanceof CompoundTag side) || !(side.get("messages") instanceof ListTag list) || list.size() != 4) {
                return null;
            }
            String[] lines = new String[4];
            for (int i = 0; i < 4; i++) {
                if (!(list.get(i) instanceof StringTag line)) {
                    return null;
                }
                lines[i] = line.getAsString();
            }
            String color = side.m_128441_("color") ? side.m_128461_("color") : "black";
            return new SignText(lines, color, side.m_128471_("has_glowing_text"));
        }

        CompoundTag write() {
            CompoundTag side = new CompoundTag();
            ListTag list = new ListTag();
            Arrays.stream(messages).forEach(line -> list.add(StringTag.m_129297_(line)));
            side.m_128365_("messages", list);
            side.m_128359_("color", color);
            side.m_128379_("has_glowing_text", glowing);
            return side;
        }
    }
}
