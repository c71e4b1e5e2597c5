/*
 * Shows a modal box asking a returning player whether to skip to the end or start over, with one
 * button for each choice. Each button reports the choice to NewWorldEndingPromptEvent and then
 * closes the screen. Escape and every key press are refused, so the buttons are the only way out.
 */
package com.example.examplemod.event;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class ReturningPlayerScreen extends Screen {

    public ReturningPlayerScreen() {
        super(Component.m_237113_(""));
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    protected void m_7856_() {
        int boxW  = 280;
        int boxH  = 110;
        // Centers the box: on a screen 480 wide, boxX = (480 - 280) / 2 = 100.
        int boxX  = (this.f_96543_  - boxW) / 2;
        int boxY  = (this.f_96544_ - boxH) / 2;
        int btnW  = 120;
        int btnH  = 20;
        // Buttons sit 8 pixels above the box bottom, at boxY + 110 - 20 - 8 = boxY + 82. With btnW
        // 120, YES spans boxX + 20 to boxX + 140 and NO spans boxX + 140 to boxX + 260, so the two
        // touch with no gap, and a wider btnW makes them overlap.
        int btnY  = boxY + boxH - btnH - 8;

        // YES — left side
        this.m_142416_(
            new Button.Builder(
                    Component.m_237113_("YES"),
                    btn -> handleYes()
            )
            .m_252987_(boxX + 20, btnY, btnW, btnH)
            .m_253136_()
        );

        // NO — right side
        this.m_142416_(
            new Button.Builder(
                    Component.m_237113_("I'll start over again"),
                    btn -> handleNo()
            )
            .m_252987_(boxX + boxW - btnW - 20, btnY, btnW, btnH)
            .m_253136_()
        );
    }

    private void handleYes() {
        // Skip to the end, close screen
        NewWorldEndingPromptEvent.onPlayerChoseSkip();
        // Passing null to m_91152_ leaves this screen once the choice has been reported; handleNo
        // closes the same way.
        Minecraft.m_91087_().m_91152_(null);
    }

    private void handleNo() {
        // They want to redo the story, close screen
        NewWorldEndingPromptEvent.onPlayerChoseRestart();
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int boxW = 280;
        int boxH = 110;
        // These must match the values in m_7856_, or the buttons end up outside or off-center of
        // the drawn box.
        int boxX = (this.f_96543_  - boxW) / 2;
        int boxY = (this.f_96544_ - boxH) / 2;

        // Border
        graphics.m_280509_(boxX - 2, boxY - 2, boxX + boxW + 2, boxY + boxH + 2, 0xFF333333);
        // Box background
        graphics.m_280509_(boxX, boxY, boxX + boxW, boxY + boxH, 0xFF000000);

        Font font = Minecraft.m_91087_().f_91062_;

        // Line 1 — what we noticed
        List<FormattedCharSequence> noticeLines = font.m_92923_(
                Component.m_237113_("Looks like you completed the story before."), boxW - 30);
        // Line 2 — the actual question
        List<FormattedCharSequence> questionLines = font.m_92923_(
                Component.m_237113_("Would you like to skip straight to the end?"), boxW - 30);

        // Lines wrap at boxW - 30 = 250 pixels, and each is centered by its own width: a 200-pixel
        // line starts at boxX + (280 - 200) / 2 = boxX + 40. Each line advances textY by f_92710_
        // + 2, with 2 extra pixels between the two groups.
        int textY = boxY + 18;
        for (FormattedCharSequence line : noticeLines) {
            graphics.m_280649_(font, line,
                    boxX + (boxW - font.m_92724_(line)) / 2, textY, 0xFFFFFFFF, false);
            textY += font.f_92710_ + 2;
        }
        textY += 2;
        for (FormattedCharSequence line : questionLines) {
            graphics.m_280649_(font, line,
                    boxX + (boxW - font.m_92724_(line)) / 2, textY, 0xFFAAAAAA, false);
            textY += font.f_92710_ + 2;
        }

        // Called after the fills, so whatever the superclass draws lands on top of the black box
        // instead of beneath it.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    // Prevent escape from closing — player must choose
    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Block all keys; only the buttons can close the screen
        return true;
    }
}
