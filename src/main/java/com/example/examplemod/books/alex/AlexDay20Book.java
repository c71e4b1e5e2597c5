/*
 * Builds the eight-page "Day 20" book by hand so that later pages can carry formatting that
 * WatcherBook.create does not apply. The first three pages are plain; pages four to eight are
 * given ChatFormatting.RED. Tag keys match those WatcherBook writes: "title", "author", "resolved"
 * set true, and "pages".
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

public class AlexDay20Book {

    public static ItemStack create() {
        // A new stack is created on each call, so every book handed out has its own tag.
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = book.m_41784_();

        tag.m_128359_("title", "Day 20");
        tag.m_128359_("author", "Alex");
        tag.m_128379_("resolved", true);

        // Pages go into this list in the order they are added below, and that order is the reading
        // order.
        ListTag pages = new ListTag();

        MutableComponent page1 = Component.m_237113_(
            "Day 20\n\nBuilt the farm today. It's big enough to be serious.");
        // Each page follows the same two steps: serialize the Component with Component.Serializer,
        // then wrap the resulting string in a StringTag.
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page1)));

        MutableComponent page2 = Component.m_237113_(
            "Wheat along the north wall. Carrots on the east. Potatoes on the west."
            + " I left the center section unplanted for now. Not sure what goes there yet.");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page2)));

        MutableComponent page3 = Component.m_237113_(
            "Something pleasant about farming."
            + " You put a seed in the ground and you go away and you come back and"
            + " there's food. The world does the work while you're elsewhere. I like that.\n\n"
            + "- Alex");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page3)));

        // This page and the four after it get ChatFormatting.RED through m_130940_, which is what
        // sets them apart from the first three.
        MutableComponent page4 = Component.m_237113_(
            "On Day 21 he was elsewhere. Mining.\n\nThe center section he left unplanted.\n\nI planted it.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page4)));

        MutableComponent page5 = Component.m_237113_(
            "Pumpkins. I had seen him look at pumpkins once,"
            + " walking through a field of them, and he slowed down for a moment."
            + " I did not understand why. But I remembered.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page5)));

        MutableComponent page6 = Component.m_237113_(
            "When he came back and found the pumpkins he stopped and looked at them for a long time.\n\n"
            + "He didn't say anything.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page6)));

        MutableComponent page7 = Component.m_237113_(
            "I understand now why pumpkins. "
            + "They are round and orange. They have scary faces. Cool design.\n\n"
            + "I have kept the pumpkin patch growing. I replant it every time it's harvested.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page7)));

        MutableComponent page8 = Component.m_237113_(
            "I have harvested it myself, nine years, into storage that no one will use.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page8)));

        // "pages" is written last, once all eight entries are in the list.
        tag.m_128365_("pages", pages);
        return book;
    }
}
