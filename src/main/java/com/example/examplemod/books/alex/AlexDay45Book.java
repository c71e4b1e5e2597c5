/*
 * Builds the seven-page "Day 45" book by hand, setting "title", "author", "resolved" and "pages"
 * in the same way WatcherBook.create does. Only the first page is plain; pages two to seven are
 * given ChatFormatting.RED. Each page is serialized with Component.Serializer and wrapped in a
 * StringTag before it goes into the list, and the list is stored last.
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

public class AlexDay45Book {

    public static ItemStack create() {
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = book.m_41784_();

        tag.m_128359_("title", "Day 45");
        tag.m_128359_("author", "Alex");
        tag.m_128379_("resolved", true);

        // The order of the add calls below is the order the pages are stored in, and so the
        // reading order.
        ListTag pages = new ListTag();

        // The first page holds the whole plain part, with line breaks set by the "\n" sequences
        // inside the string.
        MutableComponent page1 = Component.m_237113_(
            "Day 45\n\n"
            + "I got so far in this world.\n"
            + "I'm proud of this.\n\n"
            + "I don't say that enough. I'm proud of this. Maybe the mine could use some more work on the surface though. lol.\n\n"
            + "- Alex");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page1)));

        // From here to the end every page is given ChatFormatting.RED by m_130940_ before
        // serialization.
        MutableComponent page2 = Component.m_237113_(
            "I want you to understand something.\n\n"
            + "He says he is proud. But in his other journals,"
            + " the ones he wrote to himself and never left out for me, he says he does not finish things.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page2)));

        MutableComponent page3 = Component.m_237113_(
            "He says he starts and abandons. He says this world would be different.\n\n"
            + "I think it was.\n\n"
            + "I think he was proud because this time it was different.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page3)));

        MutableComponent page4 = Component.m_237113_(
            "And then something outside the world took him away and he did not get to come back"
            + " and prove to himself that this time he would stay.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page4)));

        MutableComponent page5 = Component.m_237113_(
            "I do not know if he found another world. I do not know if he built something there "
            + "and was proud of it.\n\nI only know he was proud here.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page5)));

        MutableComponent page6 = Component.m_237113_(
            "So I kept this world. Kept the loops, the journals and the locations.\n\n"
            + "I thought someone should find it.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page6)));

        MutableComponent page7 = Component.m_237113_(
            "The sixth memory is the most important.\n\n"
            + "Go to spawn. Dig at 0 15 0. Down to bedrock.\n\n"
            + "You will find it.")
            .m_130940_(ChatFormatting.RED);
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page7)));

        // Written only after all seven pages are added; with fewer add calls the book would simply
        // have fewer pages.
        tag.m_128365_("pages", pages);
        return book;
    }
}
