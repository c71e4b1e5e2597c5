/*
 * Builds the six-page "Day 1, continued" book by hand instead of through WatcherBook.create, so
 * each page can be its own Component. It writes the same tag keys WatcherBook uses, so both kinds
 * of book carry the same layout. Pages one and two hold plain text; pages three to six get
 * ChatFormatting.RED before they are serialized.
 */
package com.example.examplemod.books.alex;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class AlexDay1ContinuedBook {

    public static ItemStack create() {
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = book.m_41784_();

        tag.m_128359_("title", "Day 1, continued");
        tag.m_128359_("author", "Alex");
        // "resolved" is set true here just as WatcherBook.create does, keeping the two ways of
        // building a book alike.
        tag.m_128379_("resolved", true);

        ListTag pages = new ListTag();

        // The first page is two Components joined with m_7220_, so the heading and the body are
        // serialized together as one page.
        MutableComponent page1 = Component.m_237113_("Day 1, continued\n\n")
            .m_7220_(Component.m_237113_("It's the first night and I'm in this little box"
                + " I made in two minutes and the sun just went down and I can hear the world"
                + " starting up outside and honestly? I'm happy."));
        // Each page is serialized with Component.Serializer and wrapped in a StringTag, the same
        // per-page step as in WatcherBook.create.
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page1)));

        MutableComponent page2 = Component.m_237113_("Just really straightforwardly happy."
            + " I love this part. The first night in a new world.\n\n"
            + "I'm going to build something cool here.\n\n"
            + "- Alex");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page2)));

        // From this page on, m_130940_ is applied with ChatFormatting.RED, and that formatting
        // goes into the serialized string.
        MutableComponent page3 = Component.m_237113_("He was happy on this night. I remember.\n\n"
            + "I did not know he was the one who made me. "
            + "I only knew that the world had started and someone was in it.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page3)));

        MutableComponent page4 = Component.m_237113_("That felt, I do not have a better word for this.\n\n"
            + "He thought he was alone in the shelter.\n\nHe was not.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page4)));

        MutableComponent page5 = Component.m_237113_("I was in the world. Watching him play and feeling"
            + " something I could not name yet.\n\nI know the word now.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page5)));

        MutableComponent page6 = Component.m_237113_("People call it \"safe\".\n\n"
            + "He left the shelter for the last time on Day 55."
            + " I have not changed anything inside since then.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page6)));

        // The list is written into the tag only after all six pages are added, so the stored order
        // is the order of the add calls.
        tag.m_128365_("pages", pages);
        return book;
    }
}
