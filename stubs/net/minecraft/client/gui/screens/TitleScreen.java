// Stand-in for Minecraft 1.20.1 (not the game): the title (main menu) screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.m_237113_("Title Screen"));
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    /** render: the version line in the bottom left corner, then the widgets. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280649_(Minecraft.m_91087_().f_91062_, FormattedCharSequence.forward("Minecraft 1.20.1"),
                2, this.f_96544_ - 10, 0xFFFFFFFF, true);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
