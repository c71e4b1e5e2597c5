package com.example.examplemod.books.watcher;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class SilenceBook {
    public static ItemStack create() {
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("title", "Silence");
        tag.m_128359_("author", " ");
        tag.m_128379_("resolved", true);
        ListTag pages = new ListTag();
        String page = Component.Serializer.m_130703_(Component.m_237113_(
            "You came all this way and you couldn't find one word to give me."));
        pages.add(StringTag.m_129297_(page));
        tag.m_128365_("pages", pages);
        book.m_41751_(tag);
        return book;
    }
}
