/*
 * Runs a client-side ending sequence. onDarkness resets the countdown, passes null with the MUSIC
 * and AMBIENT sound categories, plays a low-pitched sonic boom and starts a 60-tick countdown.
 * During that countdown onRenderGui paints the screen black, and onClientTick ends the countdown
 * and raises the flag that isDarknessFinished reports. onSilenceCrash writes an HTML page to the
 * desktop, opens it in a browser and shows a native message box from a background thread, then
 * queues a crash on the client thread. The three static darkness fields are the shared state, and
 * calling onDarkness again restarts the countdown from zero.
 */
package com.example.examplemod.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.minecraft.CrashReport;
import net.minecraft.ReportedException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class Memory6SilenceEndingClient {

    /**
     * Gates both event handlers: while false, the tick counter does not advance and the screen is
     * not blacked out.
     */
    private static boolean darknessActive = false;
    /**
     * Counts finished client ticks since the last onDarkness call; it is compared against
     * DARKNESS_HOLD.
     */
    private static int darknessTicks = 0;
    /**
     * At the usual 20 client ticks per second, 60 ticks hold the black screen for about three
     * seconds.
     */
    private static final int DARKNESS_HOLD = 60;
    /**
     * Turns true only when the countdown reaches DARKNESS_HOLD, and goes back to false whenever
     * onDarkness starts a new countdown.
     */
    private static boolean darknessFinished = false;

    public static boolean isDarknessFinished() {
        return darknessFinished;
    }

    /**
     * All three fields are reset together, so a second call during an active countdown starts the
     * 60 ticks over instead of continuing the old count.
     */
    public static void onDarkness() {
        darknessActive = true;
        darknessTicks = 0;
        darknessFinished = false;

        Minecraft mc = Minecraft.m_91087_();

        mc.m_91106_().m_120386_(null, SoundSource.MUSIC);
        mc.m_91106_().m_120386_(null, SoundSource.AMBIENT);
        // The sound is built with volume 1.5, pitch 0.5, no looping, no delay, Attenuation.NONE
        // and a relative position of (0, 0, 0), so it plays at full loudness wherever the player
        // stands.
        mc.m_91106_().m_120367_(new SimpleSoundInstance(
                new ResourceLocation("minecraft", "entity.warden.sonic_boom"),
                SoundSource.MASTER,
                1.5f,
                0.5f,
                SoundInstance.m_235150_(),
                false,
                0,
                SoundInstance.Attenuation.NONE,
                0.0, 0.0, 0.0,
                true
        ));
    }

    /**
     * Order matters here: the page is written first so that the browser has a file to open, and
     * the crash is only queued, so this method returns before the crash happens.
     */
    public static void onSilenceCrash() {

        writeDesktopFiles();

        // Rebuilds the same path that writeDesktopFiles used. If the write failed with an
        // IOException, which is swallowed, the browser is still pointed at this path.
        Path htmlPath = Paths.get(PlatformHelper.getDesktopPath(), "News (silence).html");

        // Runs on a separate thread so that the sleep and the waits on external processes do not
        // block the game thread, which is about to receive the crash task.
        new Thread(() -> {
            // The 300 ms pause gives the file write a margin before the browser opens it; an
            // interrupt simply cuts the pause short.
            try { Thread.sleep(300); } catch (InterruptedException ignored) {}
            PlatformHelper.openInBrowser(htmlPath);


            // The dialog text matches the crash message below, so the user sees the same line in
            // both places.
            showNativeDialog("You said nothing.");

        }).start();

        // Deliberately crash the client on its main thread
        Minecraft.m_91087_().execute(() -> {
            // The task is queued with execute, so the throw happens on the client's own thread,
            // where the game's crash handling receives the ReportedException and its wrapped
            // report, rather than on the calling thread.
            CrashReport report = CrashReport.m_127521_(
                    new Throwable("You said nothing."),
                    "You said nothing."
            );

            throw new ReportedException(report);
        });
    }

    public static void showAchievement() {
        Minecraft mc = Minecraft.m_91087_();
        // The § sequences are Minecraft formatting codes that colour the title and the two parts
        // of the subtitle.
        mc.f_91065_.m_168714_(Component.m_237113_("§EEnding 5"));
        mc.f_91065_.m_168711_(Component.m_237113_("§fSILENCE  §7- History has a way of repeating."));
        mc.f_91065_.m_168684_(20, 100, 40);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        // ClientTickEvent fires at both START and END of each tick. Filtering to END counts each
        // tick once, so the 60-tick hold does not finish after only 30 real ticks.
        if (e.phase != TickEvent.Phase.END) return;
        if (!darknessActive) return;

        darknessTicks++;

        // Trace: onDarkness sets the count to 0; the 60th END tick raises it to 60, which clears
        // darknessActive and sets darknessFinished. From the next frame on, overlays draw normally
        // again.
        if (darknessTicks >= DARKNESS_HOLD) {
            darknessActive = false;
            darknessFinished = true;
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Pre event) {
        // Runs before each GUI overlay is rendered, so while darkness is active every overlay is
        // preceded by the black fill and then suppressed.
        if (!darknessActive) return;

        GuiGraphics gfx = event.getGuiGraphics();
        Minecraft mc = Minecraft.m_91087_();
        int sw = mc.m_91268_().m_85445_();
        int sh = mc.m_91268_().m_85446_();

        // Fills from the corner to the window size read above with 0xFF000000, an opaque black in
        // ARGB order, which hides the view behind the GUI layer.
        gfx.m_280509_(0, 0, sw, sh, 0xFF000000);
        // Cancelling the Pre event skips the overlay itself, so no HUD element draws on top of the
        // black fill.
        event.setCanceled(true);
    }

    /**
     * Picks a native dialog by matching substrings in the lower-cased os.name. Anything that is
     * neither Windows nor macOS is treated as Linux. A false return or any exception falls back to
     * the Swing dialog, so some dialog is attempted on every platform.
     */
    private static void showNativeDialog(String message) {
        String os = System.getProperty("os.name").toLowerCase();
        try {
            if (os.contains("win")) {
                if (!showWindowsDialog(message)) showSwingDialog(message);
            } else if (os.contains("mac")) {
                if (!showMacDialog(message)) showSwingDialog(message);
            } else {
                if (!showLinuxDialog(message)) showSwingDialog(message);
            }
        } catch (Exception e) {
            showSwingDialog(message);
        }
    }

    private static boolean showWindowsDialog(String message) {
        try {
            // Inside a PowerShell single-quoted string a quote is written as two quotes, so
            // doubling them keeps the message from ending the literal early.
            String escapedMessage = message.replace("'", "''");

            String[] command = {
                    "powershell",
                    "-Command",
                    "$wshell = New-Object -ComObject Wscript.Shell; " +
                            "$wshell.Popup('" + escapedMessage + "', 0, 'The Watcher', 0x1010)"
            };

            Process process = new ProcessBuilder(command).start();
            // waitFor with a timeout returns after at most five seconds even if the popup is still
            // open. True is returned once the process has started, whatever its exit status.
            process.waitFor(5, TimeUnit.SECONDS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean showMacDialog(String message) {
        try {
            // Backslash-escaping double quotes keeps the message inside the AppleScript string
            // literal that follows.
            String escapedMessage = message.replace("\"", "\\\"");
            String script = "display dialog \"" + escapedMessage +
                    "\" with title \"The Watcher\" " +
                    "with icon stop buttons {\"OK\"} default button \"OK\"";

            Process process = new ProcessBuilder("osascript", "-e", script).start();
            // As on Windows, success means only that osascript started; a timeout or non-zero exit
            // still returns true.
            process.waitFor(5, TimeUnit.SECONDS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean showLinuxDialog(String message) {
        // Tools are tried in this order and the first one that is installed and starts wins. For
        // example, on a system with only kdialog, zenity is skipped because which fails, and
        // kdialog is then run. notify-send, tried last, produces a notification rather than a
        // dialog box.
        String[] dialogTools = {"zenity", "kdialog", "yad", "notify-send"};

        for (String tool : dialogTools) {
            try {
                if (!isCommandAvailable(tool)) continue;

                boolean success = false;
                switch (tool) {
                    case "zenity" -> success = tryExec("zenity", "--info",
                            "--title=The Watcher",
                            "--text=" + message,
                            "--width=300");
                    case "kdialog" -> success = tryExec("kdialog", "--msgbox",
                            message, "--title", "The Watcher");
                    case "yad" -> success = tryExec("yad", "--info",
                            "--title=The Watcher",
                            "--text=" + message,
                            "--button=OK:0",
                            "--width=300");
                    case "notify-send" -> success = tryExec("notify-send", "-u", "normal",
                            "-i", "dialog-information",
                            "The Watcher", message);
                }
                // An exception from one tool is swallowed and the loop moves on to the next tool.
                // false is returned only after all four have been skipped or have failed to start.
                if (success) return true;
            } catch (Exception ignored) {}
        }
        return false;
    }

    /**
     * Uses the exit code of which: 0 means the command was found on PATH. A missing which binary
     * throws, and that is reported as not available.
     */
    private static boolean isCommandAvailable(String cmd) {
        try {
            Process p = new ProcessBuilder("which", cmd).start();
            // This wait has no timeout, so the caller blocks until which exits.
            p.waitFor();
            return p.exitValue() == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reports success as soon as the process starts. The exit code is not checked, and a process
     * still running after five seconds is left running.
     */
    private static boolean tryExec(String... command) {
        try {
            Process p = new ProcessBuilder(command).start();
            p.waitFor(5, TimeUnit.SECONDS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void showSwingDialog(String message) {
        // Swing components must be created on the event dispatch thread, so the dialog is queued
        // there and this method returns at once.
        SwingUtilities.invokeLater(() -> {
            try {
                JFrame frame = new JFrame();
                // The frame is made visible, on top and focused so that it can serve as the owner
                // window that pulls the dialog in front of the game window.
                frame.setAlwaysOnTop(true);
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.setVisible(true);
                frame.toFront();
                frame.requestFocus();

                JOptionPane.showMessageDialog(frame,
                        message,
                        "The Watcher",
                        JOptionPane.INFORMATION_MESSAGE);

                // showMessageDialog blocks until the user dismisses it, so the owner frame is
                // disposed only after the message has been closed. Any exception, such as in a
                // headless environment, is swallowed silently.
                frame.dispose();
            } catch (Exception e) {
            }
        });
    }

    private static void writeDesktopFiles() {
        try {
            Path html = Paths.get(PlatformHelper.getDesktopPath(), "News (silence).html");

            // CREATE together with TRUNCATE_EXISTING overwrites a page left by an earlier run
            // instead of failing or appending. writeString encodes in UTF-8, which matches the
            // charset the page declares.
            Files.writeString(html, buildHtml(), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);

        } catch (IOException e) {
        }
    }

    /**
     * Returns a fixed page built from a text block with no substituted values, so every call
     * writes identical content.
     */
    private static String buildHtml() {
        return """
<!DOCTYPE html>
<html lang="en">
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1.0">
<title>Individual Found Unresponsive at Computer After Extended Isolation - RapidBrief</title>
<style>
  @import url('https://fonts.googleapis.com/css2?family=Playfair+Display:wght@400;700;900&family=Source+Serif+4:ital,wght@0,300;0,400;1,300;1,400&family=Inter:wght@300;400;500&display=swap');
  * { box-sizing: border-box; margin: 0; padding: 0; }
  html { font-size: 16px; }
  body { background: #faf9f6; color: #1c1c1c; font-family: 'Source Serif 4', Georgia, serif; }
  a { color: inherit; text-decoration: none; }
  .site-header { border-top: 3px solid #1c1c1c; border-bottom: 1px solid #1c1c1c; padding: 8px 0 0; text-align: center; }
  .site-header .top-bar { display: flex; justify-content: space-between; align-items: center; max-width: 1000px; margin: 0 auto; padding: 0 24px 8px; font-family: 'Inter', sans-serif; font-size: 0.7rem; color: #777; border-bottom: 1px solid #ddd; }
  .site-header .masthead { padding: 18px 24px 14px; }
  .site-header .masthead h1 { font-family: 'Playfair Display', serif; font-size: clamp(2.2rem, 6vw, 3.8rem); font-weight: 900; letter-spacing: -0.02em; line-height: 1; color: #1c1c1c; }
  .site-header .masthead .tagline { font-family: 'Inter', sans-serif; font-size: 0.65rem; letter-spacing: 0.18em; text-transform: uppercase; color: #999; margin-top: 4px; }
  .nav { border-top: 1px solid #ddd; border-bottom: 3px double #1c1c1c; padding: 6px 0; }
  .nav ul { list-style: none; display: flex; justify-content: center; gap: 28px; font-family: 'Inter', sans-serif; font-size: 0.72rem; font-weight: 500; letter-spacing: 0.06em; text-transform: uppercase; color: #444; }
  .nav ul li { cursor: pointer; }
  .nav ul li.active { color: #1c1c1c; border-bottom: 2px solid #1c1c1c; padding-bottom: 2px; }
  .content-wrapper { max-width: 780px; margin: 0 auto; padding: 44px 24px 80px; }
  .article-meta { display: flex; align-items: center; gap: 10px; margin-bottom: 20px; font-family: 'Inter', sans-serif; font-size: 0.7rem; color: #888; text-transform: uppercase; letter-spacing: 0.08em; }
  .article-meta .section-tag { background: #1c1c1c; color: #fff; padding: 3px 8px; font-size: 0.65rem; font-weight: 500; letter-spacing: 0.1em; }
  .article-meta .dot { color: #ccc; }
  .article-headline { font-family: 'Playfair Display', serif; font-size: clamp(1.7rem, 4vw, 2.5rem); font-weight: 700; line-height: 1.15; color: #1c1c1c; margin-bottom: 16px; }
  .article-deck { font-family: 'Source Serif 4', Georgia, serif; font-size: 1.1rem; font-weight: 300; font-style: italic; color: #444; line-height: 1.55; margin-bottom: 22px; border-left: 3px solid #1c1c1c; padding-left: 14px; }
  .byline-block { display: flex; align-items: center; gap: 14px; padding: 14px 0; border-top: 1px solid #e0e0e0; border-bottom: 1px solid #e0e0e0; margin-bottom: 32px; }
  .byline-avatar { width: 38px; height: 38px; border-radius: 50%; background: #ddd; display: flex; align-items: center; justify-content: center; font-family: 'Inter', sans-serif; font-size: 0.8rem; font-weight: 600; color: #888; flex-shrink: 0; }
  .byline-info { font-family: 'Inter', sans-serif; }
  .byline-info .author { font-size: 0.78rem; font-weight: 500; color: #1c1c1c; }
  .byline-info .pub-date { font-size: 0.7rem; color: #999; margin-top: 2px; }
  .article-body p { font-size: 1.05rem; line-height: 1.85; color: #2a2a2a; margin-bottom: 22px; font-weight: 300; }
  .article-body p:first-child::first-letter { font-family: 'Playfair Display', serif; font-size: 3.8rem; font-weight: 900; float: left; line-height: 0.78; margin: 6px 8px 0 0; color: #1c1c1c; }
  .pull-quote { margin: 32px 0; padding: 24px 28px; border-top: 2px solid #1c1c1c; border-bottom: 1px solid #ccc; }
  .pull-quote p { font-family: 'Playfair Display', serif; font-size: 1.25rem; font-style: italic; font-weight: 400; line-height: 1.45; color: #1c1c1c; margin: 0; }
  .pull-quote p::before { content: none; }
  .pull-quote p::first-letter { font-size: inherit; float: none; margin: 0; line-height: inherit; }
  .article-footer { margin-top: 48px; padding-top: 18px; border-top: 2px solid #1c1c1c; display: flex; justify-content: space-between; align-items: flex-end; flex-wrap: wrap; gap: 12px; }
  .article-footer .tags { display: flex; gap: 8px; flex-wrap: wrap; }
  .article-footer .tags span { font-family: 'Inter', sans-serif; font-size: 0.65rem; letter-spacing: 0.08em; text-transform: uppercase; border: 1px solid #ccc; padding: 3px 8px; color: #666; }
  .site-footer { background: #1c1c1c; color: #aaa; text-align: center; padding: 28px 24px; font-family: 'Inter', sans-serif; font-size: 0.7rem; line-height: 1.8; margin-top: 60px; }
  .site-footer strong { color: #fff; display: block; font-family: 'Playfair Display', serif; font-size: 1.1rem; margin-bottom: 6px; }
</style>
</head>
<body>
<header class="site-header">
  <div class="top-bar">
    <span>Friday, October 16, 2016</span>
    <span>Est. 1962 &nbsp;|&nbsp; RapidBrief, Regional Edition</span>
    <span>Print Edition Available</span>
  </div>
  <div class="masthead"><h1>RapidBrief</h1><div class="tagline">Community &bull; Record &bull; Truth</div></div>
  <nav class="nav"><ul>
    <li class="active">Local &amp; Regional</li><li>National</li><li>Weather</li><li>Obituaries</li><li>Opinion</li><li>Archives</li>
  </ul></nav>
</header>
<main class="content-wrapper">
  <div class="article-meta">
    <span class="section-tag">Local &amp; Regional</span>
    <span class="dot">&bull;</span>
    <span>Medical &amp; Recovery</span>
    <span class="dot">&bull;</span>
    <span>October 15, 2016</span>
  </div>
  <h2 class="article-headline">Individual Found Unresponsive at Computer After Extended Isolation</h2>
  <p class="article-deck">Alex M., previously the subject of a missing persons inquiry, has been located inside his residence — awake, but completely unresponsive to external stimuli in a manner medical staff have not previously documented.</p>
  <div class="byline-block">
    <div class="byline-avatar">CR</div>
    <div class="byline-info">
      <div class="author">C. Renner - Regional Correspondent</div>
      <div class="pub-date">Published October 15, 2016 &nbsp;&bull;&nbsp; Updated 9:04 AM</div>
    </div>
  </div>
  <div class="article-body">
    <p>Authorities have confirmed that Alex M., previously associated with a missing persons investigation, has been located alive inside his residence but remains in a severe unresponsive state. Responding officers discovered Alex seated at his computer desk facing the monitor. According to official reports, he showed no movement and did not respond to verbal commands or physical attempts to gain his attention.</p>
    <p>Emergency medical personnel initially believed he may have been unconscious. However, doctors later determined that he was awake but completely unresponsive to external stimuli.</p>
    <div class="pull-quote"><p>&ldquo;He is present. He simply does not appear to be here.&rdquo;</p></div>
    <p>Medical specialists have described the condition as similar to a catatonic state. Alex reportedly does not react to sound, touch, or visual movement and continues to stare forward for extended periods.</p>
    <p>Investigators declined to disclose what was displayed on the computer monitor at the time officers entered the home.</p>
    <p>Alex has been transferred to a specialized neurological facility where doctors are conducting ongoing neurological and psychological evaluations.</p>
    <p>Authorities continue reviewing the timeline leading to his disappearance and subsequent discovery. Officials confirmed that the investigation remains open.</p>
  </div>
  <div class="article-footer">
    <div class="tags"><span>Medical</span><span>Regional</span><span>Active Investigation</span></div>
  </div>
</main>
<footer class="site-footer">
  <strong>RapidBrief</strong>
  &copy; 2016 RapidBrief Press &nbsp;&bull;&nbsp; All rights reserved &nbsp;&bull;&nbsp; Regional Edition
  <br>Alex M. &nbsp;1995-2016
</footer>
</body>
</html>
""";
    }
}
