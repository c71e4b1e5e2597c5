// Stand-in for Minecraft 1.20.1 (not the game): a GUI screen with a title and buttons.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private static final int KEY_ESCAPE = 256;

    protected final Component title;
    /** width (GUI-scaled) */
    public int f_96543_;
    /** height (GUI-scaled) */
    public int f_96544_;
    private Minecraft minecraft;
    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Glue: the screen's title. */
    public Component getTitle() {
        return title;
    }

    /** Glue (the game's init(Minecraft, int, int)): the screen opens at this GUI-scaled size and builds its widgets. */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        buttons.clear();
        m_7856_();
    }

    /** init: subclasses add their widgets here. */
    protected void m_7856_() {
    }

    /** shouldCloseOnEsc */
    public boolean m_6913_() {
        return true;
    }

    /** isPauseScreen */
    public boolean m_7043_() {
        return true;
    }

    /** keyPressed: Escape closes the screen when it allows that. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == KEY_ESCAPE && m_6913_() && minecraft != null) {
            minecraft.m_91152_(null);
            return true;
        }
        return false;
    }

    /** render: draws the widgets. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button button : buttons) {
            button.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** addRenderableWidget */
    protected <T extends Button> T m_142416_(T widget) {
        buttons.add(widget);
        return widget;
    }

    /** Glue: the buttons on the screen, in the order they were added. */
    public List<Button> getButtons() {
        return buttons;
    }
}
