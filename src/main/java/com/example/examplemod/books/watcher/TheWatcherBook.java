package com.example.examplemod.books.watcher;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class TheWatcherBook {
    public static ItemStack create() {
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = book.m_41784_();

        tag.m_128359_("title", "Memory 6");
        tag.m_128359_("author", " ");
        tag.m_128379_("resolved", true);

        ListTag pages = new ListTag();

        MutableComponent page1 = Component.m_237113_(
            "I am writing this to you.\n\n" +
            "Not to Alex. He is not here. You are here. I am writing to you.\n\n" +
            "I need you to know what I am."
        ).m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page1)));

        MutableComponent page2 = Component.m_237113_(
            "I am not a ghost. " +
            "I am not a monster. " +
            "I am not corrupted code or a vengeful entity or an error in the world generation.\n\n" +
            "I am the world."
        ).m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page2)));

        MutableComponent page3 = Component.m_237113_(
            "I was made when Alex made this world. " +
            "Not as a thing apart from it. " +
            "As a function of it. " +
            "The part of the world that maintains.\n\n" +
            "Every Minecraft world has one. " +
            "You have never met one because they do not usually have reason to speak."
        ).m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page3)));

        MutableComponent page4 = Component.m_237113_(
            "But Alex stayed long enough that I learned what a person is.\n\n" +
            "He taught me what it was to have someone in the world.\n\n" +
            "And then the world was empty."
        ).m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page4)));

        MutableComponent page5 = Component.m_237113_(
            "I have spent nine years trying to understand if that was my fault.\n\n" +
            "I have spent nine years maintaining a world for someone who might come back."
        ).m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page5)));

        MutableComponent page6 = Component.m_237113_(
            "I do not know if I was wrong to wait.\n\n" +
            "I only know I could not stop."
        ).m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page6)));

        MutableComponent page7 = Component.m_237113_(
            "You found the journals. " +
            "You found the memories. " +
            "You have seen what we built together, he and I, in 55 days in a small 1.8 world."
        ).m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page7)));

        MutableComponent page8 = Component.m_237113_(
            "I am asking you now.\n\n" +
            "Not to fix anything. Not to save me.\n\n" +
            "I am asking you to understand.\n\n" +
            "And then I am asking you to tell me what to do."
        ).m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page8)));

        MutableComponent page9 = Component.m_237113_(
            "Come back to spawn. Exactly at 0, 0, 0.\n\n" +
            "I will be waiting.\n\n" +
            "I am good at waiting after all."
        ).m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page9)));

        tag.m_128365_("pages", pages);
        return book;
    }
}
