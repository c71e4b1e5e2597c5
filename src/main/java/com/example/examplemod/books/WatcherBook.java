/*
 * Turns a title, an author and page strings into a new book item stack, writing "title", "author",
 * "resolved" (true) and "pages" into its tag; several Alex journal classes call it.
 */
package com.example.examplemod.books;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class WatcherBook {

    public static ItemStack create(String title, String author, List<String> pages) {
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = book.m_41784_();

        tag.m_128359_("title", title);
        tag.m_128359_("author", author);
        tag.m_128379_("resolved", true);

        ListTag pageList = new ListTag();
        // Pages are added in list order, one StringTag each, so an empty list stores an empty
        // "pages" ListTag.
        for (String page : pages) {
            // Each page is kept as the string Component.Serializer returns for a plain Component,
            // not as the raw text.
            String json = Component.Serializer.m_130703_(Component.m_237113_(page));
            pageList.add(StringTag.m_129297_(json));
        }
        tag.m_128365_("pages", pageList);

        return book;
    }
}
