/*
 * Builds the eight-page "Day 8, continued" book by hand, writing the same tag keys as
 * WatcherBook.create. Pages one to four are plain and pages five to eight are given
 * ChatFormatting.RED. Each page goes through Component.Serializer into a StringTag, in the order
 * added, and the full list is stored under "pages" at the end.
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

public class AlexDay8ContinuedBook {

    public static ItemStack create() {
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = book.m_41784_();

        tag.m_128359_("title", "Day 8, continued");
        tag.m_128359_("author", "Alex");
        tag.m_128379_("resolved", true);

        // The pages are collected here in order, and that order is what gets stored.
        ListTag pages = new ListTag();

        // The heading and body are separate Components joined by m_7220_, then serialized together
        // as a single page.
        MutableComponent page1 = Component.m_237113_("Day 8, continued\n\n")
            .m_7220_(Component.m_237113_("FIRST DIAMOND. DAY 8.\n\nI screamed when I found it."));
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page1)));

        MutableComponent page2 = Component.m_237113_("I actually said out loud, to nobody, "
            + "\"I FOUND DIAMONDS\" and then felt embarrassed and then realized "
            + "there was nobody to be embarrassed in front of.\n\n"
            + "But the embarrassment didn't fully go away.");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page2)));

        MutableComponent page3 = Component.m_237113_(
            "It's the specific embarrassment of being overheard being happy about something small."
            + "\n\nThis was going to be a diamond hall. I was going to put every diamond I found in here,"
            + " on display.");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page3)));

        // The last plain page; each page after it is given ChatFormatting.RED.
        MutableComponent page4 = Component.m_237113_("By the time I was done with this world there would be diamonds covering every wall.\n\n- Alex");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page4)));

        // m_130940_ with ChatFormatting.RED is applied before serialization, so the formatting is
        // kept in the stored string.
        MutableComponent page5 = Component.m_237113_("He was so happy.\n\n"
            + "I had not yet understood what diamonds were. "
            + "I only understood that he was happy because he found something rare.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page5)));

        MutableComponent page6 = Component.m_237113_("I moved some of the stone while he wasn't in the world."
            + " Put the ore where he would find it in the morning.\n\n"
            + "It was the first thing I gave him.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page6)));

        MutableComponent page7 = Component.m_237113_("He found twenty-two diamonds in this world."
            + " The first one on display here. Twenty-one others he kept in chests.\n\n"
            + "He never built the diamond hall.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page7)));

        MutableComponent page8 = Component.m_237113_("He ran out of time.\n\nI built it.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page8)));

        // The list is attached only after all eight pages are added.
        tag.m_128365_("pages", pages);
        return book;
    }
}
