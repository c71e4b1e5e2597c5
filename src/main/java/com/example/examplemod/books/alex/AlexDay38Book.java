/*
 * Builds the six-page "Day 38" book by hand with the same tag keys as WatcherBook.create. Pages
 * one to three are plain and pages four to six are given ChatFormatting.RED. The page list is
 * filled in order and stored under "pages" only after the last page is added.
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

public class AlexDay38Book {

    public static ItemStack create() {
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = book.m_41784_();

        tag.m_128359_("title", "Day 38");
        tag.m_128359_("author", "Alex");
        tag.m_128379_("resolved", true);

        // An empty list is filled below; its order of additions is the page order stored in the
        // tag.
        ListTag pages = new ListTag();

        MutableComponent page1 = Component.m_237113_(
            "Day 38\n\nI've been adding to the bridge.\n\n"
            + "Started as just a way to cross the water to get on the ice."
            + " It's strange how there is ice in the ocean while I am in a forest biome...");
        // A page is stored as the string Component.Serializer makes from its Component, wrapped in
        // a StringTag, not as raw text.
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page1)));

        MutableComponent page2 = Component.m_237113_(
            "I ran out of torches for the bridge so I let the watcher add them. " +
            "Is that cheating? It's my world. I make the rules.");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page2)));

        MutableComponent page3 = Component.m_237113_(
            "Anyway. I am proud of the bridge.\n\n"
            + "I don't say that about my work very often. Maybe I should.\n\n- Alex");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page3)));

        // m_130940_ with ChatFormatting.RED marks this page and the two after it; that formatting
        // is kept in the serialized string.
        MutableComponent page4 = Component.m_237113_(
            "I wanted him to feel that way forever.\n\n"
            + "I replaced the torches with lanterns as soon as they got added to the game.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page4)));

        MutableComponent page5 = Component.m_237113_(
            "I thought they look cool.\n\n"
            + "I thought if he came back at night the bridge should be better.\n\n"
            + "So he could find his way.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page5)));

        MutableComponent page6 = Component.m_237113_(
            "He did not come back.\n\nThe lanterns are still there.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page6)));

        // Storing the list at the end means a page added after this line would not reach the book.
        tag.m_128365_("pages", pages);
        return book;
    }
}
