/*
 * Runs a client-side ending sequence held in static state: onRestStart starts a custom tickable
 * sound, onStartFade begins a tick-counted fade, and onClientTick advances that fade every client
 * tick, lowering watcherAlpha and the sound's volume before stopping the sound. onClientTick does
 * nothing unless onRestStart has stored a sound instance first, and the fade only moves once
 * onStartFade has set fading. onCrash is separate: it writes a text note and an HTML page to the
 * desktop folder from PlatformHelper, opens the page and shows a message dialog on a background
 * thread, and queues an exception on the client thread that ends the game with a crash report.
 * Dialogs use an OS-specific external command and fall back to Swing when that command cannot be
 * started.
 */
package com.example.examplemod.client;

import com.example.examplemod.ModSounds;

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
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus for the client side only, so onClientTick receives every
 * client tick event; the static fields below are the state it shares with the public entry points.
 */
@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class Memory6RestEndingClient {

    /**
     * Set by onStartFade and cleared when fadeTicks reaches fadeTotalTicks; while false, the tick
     * handler only forwards the pause flag to the sound.
     */
    private static boolean fading = false;

    /**
     * Length of the fade in ticks; 2400 is only a default that onStartFade replaces. With 0, the
     * first counted tick skips the alpha division and finishes the fade at once, because 1 >= 0.
     */
    private static int fadeTotalTicks = 2400;
    private static int fadeTicks = 0;

    /**
     * Goes from 1 down to 0 during a fade and is set to exactly 0 when the fade ends; it stays at
     * 0 until onStartFade resets it to 1.
     */
    private static float watcherAlpha = 1.0F;

    /**
     * Non-null only between onRestStart and the end of a fade; onClientTick returns early while it
     * is null, so no fade can advance without it.
     */
    private static RestEndingSound activeSoundInstance = null;

    public static float getWatcherAlpha() {
        return watcherAlpha;
    }

    public static void onRestStart() {
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91397_().m_120186_();
        mc.m_91106_().m_120386_(null, SoundSource.MUSIC);

        // Stored before it is played so the tick handler can later pause, fade and stop this same
        // instance.
        activeSoundInstance = new RestEndingSound();
        mc.m_91106_().m_120367_(activeSoundInstance);
    }

    /**
     * Restarts the counters, so a call during a running fade begins again from full alpha. For
     * example, with totalTicks 600, alpha is 0.5 at tick 300, the sound fade-out also begins at
     * tick 300 (600 - 300), and everything stops at tick 600.
     */
    public static void onStartFade(int totalTicks) {
        fading = true;
        fadeTotalTicks = totalTicks;
        fadeTicks = 0;
        watcherAlpha = 1.0F;
    }

    /**
     * The files are written synchronously first, so the HTML exists before the background thread
     * opens it; the browser and dialog run on their own thread because the client thread is about
     * to throw.
     */
    public static void onCrash() {
        writeDesktopFiles();
        Path htmlPath = Paths.get(PlatformHelper.getDesktopPath(), "News (rest).html");

        new Thread(() -> {
            try {
                // Short delay before opening the page; an interrupt only cuts the wait short and
                // the thread carries on.
                Thread.sleep(300L);
            } catch (InterruptedException ignored) {}

            PlatformHelper.openInBrowser(htmlPath);

            // Runs after the browser call on this same thread, so a slow native dialog cannot hold
            // up the client thread.
            showNativeDialog("Thank you");

        }).start();

        // execute queues the lambda on the client's main thread; the ReportedException thrown
        // there carries a crash report built from a Throwable with the same message.
        Minecraft.m_91087_().execute(() -> {
            CrashReport report = CrashReport.m_127521_(new Throwable("Thank you"), "Thank you");
            throw new ReportedException(report);
        });
    }

    private static void showNativeDialog(String message) {
        // The OS is chosen by substring: any name containing "win" is treated as Windows first,
        // then "mac", and every other name goes down the Linux path.
        String os = System.getProperty("os.name").toLowerCase();

        try {
            if (os.contains("win")) {
                // Windows native dialog using PowerShell
                if (!showWindowsDialog(message)) {
                    showSwingDialog(message);
                }
            } else if (os.contains("mac")) {
                // macOS native dialog using osascript
                if (!showMacDialog(message)) {
                    showSwingDialog(message);
                }
            } else {
                // Linux - try multiple dialog tools
                if (!showLinuxDialog(message)) {
                    showSwingDialog(message);
                }
            }
        } catch (Exception e) {
            // Fall back to Swing on any error
            showSwingDialog(message);
        }
    }

    private static boolean showWindowsDialog(String message) {
        try {
            // Use PowerShell to show a native Windows message box
            String escapedMessage = message.replace("'", "''");
            String[] command = {
                    "powershell",
                    "-Command",
                    "$wshell = New-Object -ComObject Wscript.Shell; " +
                            "$wshell.Popup('" + escapedMessage + "', 0, 'The Watcher', 0x1010)"
            };

            Process process = new ProcessBuilder(command).start();
            // The waitFor result is ignored, so true is returned once the process has started,
            // whether or not the popup was closed within 5 seconds or showed at all.
            process.waitFor(5, TimeUnit.SECONDS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean showMacDialog(String message) {
        try {
            // Use AppleScript on macOS
            String escapedMessage = message.replace("\"", "\\\"");
            String[] command = {
                    "osascript",
                    "-e",
                    "display dialog \"" + escapedMessage + "\" with title \"The Watcher\" with icon stop buttons {\"OK\"} default button \"OK\""
            };

            Process process = new ProcessBuilder(command).start();
            process.waitFor(5, TimeUnit.SECONDS);
            // As on Windows, success means only that osascript started; its exit code is never
            // read.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean showLinuxDialog(String message) {
        // Try multiple Linux dialog tools
        String[] dialogTools = {
                "zenity",
                "kdialog",
                "yad",
                "notify-send"
        };

        for (String tool : dialogTools) {
            try {
                // Tools that which cannot find are skipped without trying to start them.
                if (!isCommandAvailable(tool)) continue;

                boolean success = false;
                switch (tool) {
                    case "zenity":
                        // The message goes in as its own argument with no shell involved, so it
                        // needs no quoting here.
                        success = tryExec("zenity", "--info", "--title=The Watcher",
                                "--text=" + message, "--width=300");
                        break;
                    case "kdialog":
                        success = tryExec("kdialog", "--msgbox", message, "--title", "The Watcher");
                        break;
                    case "yad":
                        success = tryExec("yad", "--info", "--title=The Watcher",
                                "--text=" + message, "--button=OK:0", "--width=300");
                        break;
                    case "notify-send":
                        success = tryExec("notify-send", "-u", "normal", "-i", "dialog-information",
                                "The Watcher", message);
                        break;
                }

                // A false result or an exception moves on to the next tool; returning false after
                // the loop sends the caller to the Swing fallback.
                if (success) return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Runs which and treats exit code 0 as found; waitFor has no timeout here, and if which itself
     * cannot be started the exception gives false.
     */
    private static boolean isCommandAvailable(String command) {
        try {
            Process process = new ProcessBuilder("which", command).start();
            process.waitFor();
            return process.exitValue() == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Like the Windows and macOS helpers, true means only that the process started within the try;
     * the exit code is not checked and the 5-second wait result is ignored.
     */
    private static boolean tryExec(String... command) {
        try {
            Process process = new ProcessBuilder(command).start();
            process.waitFor(5, TimeUnit.SECONDS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs on the Swing event thread. A visible always-on-top frame is used as the dialog owner so
     * the box comes to the front; the dialog blocks until dismissed, then the frame is disposed.
     * Any exception is swallowed, so nothing may appear at all.
     */
    private static void showSwingDialog(String message) {
        SwingUtilities.invokeLater(() -> {
            try {
                JFrame frame = new JFrame();
                frame.setAlwaysOnTop(true);
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.setVisible(true);
                frame.toFront();
                frame.requestFocus();
                JOptionPane.showMessageDialog(frame, message, "The Watcher",
                        JOptionPane.INFORMATION_MESSAGE);
                frame.dispose();
            } catch (Exception ignored) {
            }
        });
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so each client tick is counted once.
        if (event.phase != TickEvent.Phase.END) return;
        if (activeSoundInstance == null) return;

        Minecraft mc = Minecraft.m_91087_();
        boolean paused = mc.m_91104_();
        // The pause flag is forwarded before the fading check, so the sound's own fade freezes on
        // pause even when no fade is running here; returning on pause also freezes fadeTicks.
        activeSoundInstance.setPaused(paused);
        if (paused) return;

        if (!fading) return;
        fadeTicks++;

        // For example, with fadeTotalTicks 2400, tick 600 gives 1 - 600/2400 = 0.75 and tick 2400
        // gives 0; the max keeps the value from dropping below 0.
        if (fadeTicks <= fadeTotalTicks) {
            watcherAlpha = Math.max(0F, 1F - (float) fadeTicks / fadeTotalTicks);
        }

        // The sound fade-out starts FADE_OUT_TICKS before the end, e.g. at tick 2100 of 2400, so
        // its volume reaches 0 around the tick it is stopped. With a total under 300 the start
        // tick is negative and fade-out begins on the first tick. startFadeOut is called on every
        // later tick but acts only once.
        int fadeOutStartTick = fadeTotalTicks - RestEndingSound.FADE_OUT_TICKS;
        if (fadeTicks >= fadeOutStartTick) {
            activeSoundInstance.startFadeOut();
        }

        // At the end alpha is forced to 0, the sound is passed to the sound manager and the
        // reference is dropped, so later ticks return early at the null check.
        if (fadeTicks >= fadeTotalTicks) {
            fading = false;
            watcherAlpha = 0F;
            mc.m_91106_().m_120399_(activeSoundInstance);
            activeSoundInstance = null;
        }
    }

    /**
     * Tickable sound that sets its own volume each tick: a linear rise over FADE_IN_TICKS, then
     * full volume, then a linear fall over FADE_OUT_TICKS once startFadeOut has been called. The
     * fade-in starts from the small initial value set in the constructor.
     */
    private static class RestEndingSound extends AbstractTickableSoundInstance {

        private static final int FADE_IN_TICKS = 300;
        /**
         * Also read by onClientTick to decide when to call startFadeOut, so changing it shifts
         * both fades together.
         */
        private static final int FADE_OUT_TICKS = 300;

        /**
         * Counts only unpaused ticks of this sound; fadeOutStart holds its value at the first
         * startFadeOut call and stays -1 until then.
         */
        private int tickCount = 0;
        private boolean paused = false;
        private boolean fadingOut = false;
        private int fadeOutStart = -1;

        RestEndingSound() {
            super(
                    ModSounds.REST_ENDING.get(),
                    SoundSource.MUSIC,
                    SoundInstance.m_235150_()
            );
            this.f_119578_ = false;
            this.f_119579_ = 0;
            // Starting value of the field that m_7788_ rewrites each tick and m_7769_ returns.
            this.f_119573_ = 0.001F;
            this.f_119574_ = 1.0F;
            this.f_119582_ = true;
            this.f_119580_ = Attenuation.NONE;
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        /**
         * Only the first call records the start, so the repeated calls from onClientTick do not
         * restart the fade-out.
         */
        public void startFadeOut() {
            if (!fadingOut) {
                fadingOut = true;
                fadeOutStart = tickCount;
            }
        }

        @Override
        public void m_7788_() {
            // Returning before the increment freezes both the fade-in and the fade-out while
            // paused.
            if (paused) return;
            tickCount++;

            // Fade-out wins over fade-in. For example, with fadeOutStart 1000, tickCount 1150
            // gives 1 - 150/300 = 0.5 and anything from 1300 on gives 0; during fade-in, tick 150
            // gives 150/300 = 0.5.
            if (fadingOut) {
                int elapsed = tickCount - fadeOutStart;
                this.f_119573_ = Math.max(0F, 1F - (float) elapsed / FADE_OUT_TICKS);
            } else if (tickCount < FADE_IN_TICKS) {
                this.f_119573_ = Math.min(1F, (float) tickCount / FADE_IN_TICKS);
            } else {
                this.f_119573_ = 1F;
            }
        }

        @Override
        public float m_7769_() {
            // Returns the volume field computed in m_7788_.
            return f_119573_;
        }

        @Override
        public Attenuation m_7438_() {
            // Matches the Attenuation.NONE set in the constructor; m_7796_ below returns true in
            // every case.
            return Attenuation.NONE;
        }

        @Override
        public boolean m_7796_() {
            return true;
        }
    }

    /**
     * Both files go into the directory from PlatformHelper.getDesktopPath(); CREATE with
     * TRUNCATE_EXISTING replaces any file of the same name. An IOException is silently dropped, so
     * onCrash still tries to open the page even if writing it failed.
     */
    private static void writeDesktopFiles() {
        try {
            String desktop = PlatformHelper.getDesktopPath();

            String noteText =
                    "FINAL NOTE\n" +
                            "\n" +
                            "I'm writing this from outside the world file.\n" +
                            "You chose Rest.\n" +
                            "If anyone... ANYONE finds this world again...\n" +
                            "Load it.\n" +
                            "Stay long enough to find the bridge. It matters.\n" +
                            "I promise it's worth it.\n" +
                            "Thank you.\n" +
                            "\n" +
                            "I never said my name. But it's Keeper actually. You can still call me \"The Watcher\", if that's easier.\n" +
                            "\n" +
                            "               - Keeper, \"The Watcher\".";

            Files.writeString(Paths.get(desktop, "One Last Thing.txt"), noteText,
                    StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
            // This file name must stay the same as the one onCrash opens.
            Files.writeString(Paths.get(desktop, "News (rest).html"), buildHtml(),
                    StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
        } catch (IOException ignored) {}
    }

    private static String buildHtml() {
        // Returns a fixed, self-contained HTML page with inline CSS; its fonts come from a remote
        // stylesheet import, so without a network the browser uses the listed fallback fonts.
        return "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "<meta charset=\"UTF-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "<title>Body Discovered in Remote Forest - RapidBrief</title>\n" +
                "<style>\n" +
                "  @import url('https://fonts.googleapis.com/css2?family=Playfair+Display:wght@400;700;900&family=Source+Serif+4:ital,wght@0,300;0,400;1,300;1,400&family=Inter:wght@300;400;500&display=swap');\n" +
                "  * { box-sizing: border-box; margin: 0; padding: 0; }\n" +
                "  html { font-size: 16px; }\n" +
                "  body { background: #faf9f6; color: #1c1c1c; font-family: 'Source Serif 4', Georgia, serif; }\n" +
                "  a { color: inherit; text-decoration: none; }\n" +
                "  .site-header { border-top: 3px solid #1c1c1c; border-bottom: 1px solid #1c1c1c; padding: 8px 0 0; text-align: center; }\n" +
                "  .site-header .top-bar { display: flex; justify-content: space-between; align-items: center; max-width: 1000px; margin: 0 auto; padding: 0 24px 8px; font-family: 'Inter', sans-serif; font-size: 0.7rem; color: #777; border-bottom: 1px solid #ddd; }\n" +
                "  .site-header .masthead { padding: 18px 24px 14px; }\n" +
                "  .site-header .masthead h1 { font-family: 'Playfair Display', serif; font-size: clamp(2.2rem, 6vw, 3.8rem); font-weight: 900; letter-spacing: -0.02em; line-height: 1; color: #1c1c1c; }\n" +
                "  .site-header .masthead .tagline { font-family: 'Inter', sans-serif; font-size: 0.65rem; letter-spacing: 0.18em; text-transform: uppercase; color: #999; margin-top: 4px; }\n" +
                "  .nav { border-top: 1px solid #ddd; border-bottom: 3px double #1c1c1c; padding: 6px 0; }\n" +
                "  .nav ul { list-style: none; display: flex; justify-content: center; gap: 28px; font-family: 'Inter', sans-serif; font-size: 0.72rem; font-weight: 500; letter-spacing: 0.06em; text-transform: uppercase; color: #444; }\n" +
                "  .nav ul li { cursor: pointer; }\n" +
                "  .nav ul li.active { color: #1c1c1c; border-bottom: 2px solid #1c1c1c; padding-bottom: 2px; }\n" +
                "  .content-wrapper { max-width: 780px; margin: 0 auto; padding: 44px 24px 80px; }\n" +
                "  .article-meta { display: flex; align-items: center; gap: 10px; margin-bottom: 20px; font-family: 'Inter', sans-serif; font-size: 0.7rem; color: #888; text-transform: uppercase; letter-spacing: 0.08em; }\n" +
                "  .article-meta .section-tag { background: #1c1c1c; color: #fff; padding: 3px 8px; font-size: 0.65rem; font-weight: 500; letter-spacing: 0.1em; }\n" +
                "  .article-meta .dot { color: #ccc; }\n" +
                "  .article-headline { font-family: 'Playfair Display', serif; font-size: clamp(1.7rem, 4vw, 2.5rem); font-weight: 700; line-height: 1.15; color: #1c1c1c; margin-bottom: 16px; }\n" +
                "  .article-deck { font-family: 'Source Serif 4', Georgia, serif; font-size: 1.1rem; font-weight: 300; font-style: italic; color: #444; line-height: 1.55; margin-bottom: 22px; border-left: 3px solid #1c1c1c; padding-left: 14px; }\n" +
                "  .byline-block { display: flex; align-items: center; gap: 14px; padding: 14px 0; border-top: 1px solid #e0e0e0; border-bottom: 1px solid #e0e0e0; margin-bottom: 32px; }\n" +
                "  .byline-avatar { width: 38px; height: 38px; border-radius: 50%; background: #ddd; display: flex; align-items: center; justify-content: center; font-family: 'Inter', sans-serif; font-size: 0.8rem; font-weight: 600; color: #888; flex-shrink: 0; }\n" +
                "  .byline-info { font-family: 'Inter', sans-serif; }\n" +
                "  .byline-info .author { font-size: 0.78rem; font-weight: 500; color: #1c1c1c; }\n" +
                "  .byline-info .pub-date { font-size: 0.7rem; color: #999; margin-top: 2px; }\n" +
                "  .article-body p { font-size: 1.05rem; line-height: 1.85; color: #2a2a2a; margin-bottom: 22px; font-weight: 300; }\n" +
                "  .article-body p:first-child::first-letter { font-family: 'Playfair Display', serif; font-size: 3.8rem; font-weight: 900; float: left; line-height: 0.78; margin: 6px 8px 0 0; color: #1c1c1c; }\n" +
                "  .pull-quote { margin: 32px 0; padding: 24px 28px; border-top: 2px solid #1c1c1c; border-bottom: 1px solid #ccc; }\n" +
                "  .pull-quote p { font-family: 'Playfair Display', serif; font-size: 1.25rem; font-style: italic; font-weight: 400; line-height: 1.45; color: #1c1c1c; margin: 0; }\n" +
                "  .pull-quote p::before { content: none; }\n" +
                "  .pull-quote p::first-letter { font-size: inherit; float: none; margin: 0; line-height: inherit; }\n" +
                "  .article-footer { margin-top: 48px; padding-top: 18px; border-top: 2px solid #1c1c1c; display: flex; justify-content: space-between; align-items: flex-end; flex-wrap: wrap; gap: 12px; }\n" +
                "  .article-footer .tags { display: flex; gap: 8px; flex-wrap: wrap; }\n" +
                "  .article-footer .tags span { font-family: 'Inter', sans-serif; font-size: 0.65rem; letter-spacing: 0.08em; text-transform: uppercase; border: 1px solid #ccc; padding: 3px 8px; color: #666; }\n" +
                "  .article-footer .correction { font-family: 'Inter', sans-serif; font-size: 0.68rem; color: #bbb; max-width: 340px; line-height: 1.5; }\n" +
                "  .site-footer { background: #1c1c1c; color: #aaa; text-align: center; padding: 28px 24px; font-family: 'Inter', sans-serif; font-size: 0.7rem; line-height: 1.8; margin-top: 60px; }\n" +
                "  .site-footer strong { color: #fff; display: block; font-family: 'Playfair Display', serif; font-size: 1.1rem; margin-bottom: 6px; }\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" +
                "<header class=\"site-header\">\n" +
                "  <div class=\"top-bar\">\n" +
                "    <span>Wednesday, September 4, 2016</span>\n" +
                "    <span>Est. 1962 &nbsp;|&nbsp; RapidBrief, Regional Edition</span>\n" +
                "    <span>Print Edition Available</span>\n" +
                "  </div>\n" +
                "  <div class=\"masthead\"><h1>RapidBrief</h1><div class=\"tagline\">Community &bull; Record &bull; Truth</div></div>\n" +
                "  <nav class=\"nav\"><ul>\n" +
                "    <li class=\"active\">Local &amp; Regional</li><li>National</li><li>Weather</li><li>Obituaries</li><li>Opinion</li><li>Archives</li>\n" +
                "  </ul></nav>\n" +
                "</header>\n" +
                "<main class=\"content-wrapper\">\n" +
                "  <div class=\"article-meta\">\n" +
                "    <span class=\"section-tag\">Local &amp; Regional</span>\n" +
                "    <span class=\"dot\">&bull;</span>\n" +
                "    <span>Search &amp; Recovery</span>\n" +
                "    <span class=\"dot\">&bull;</span>\n" +
                "    <span>September 3, 2016</span>\n" +
                "  </div>\n" +
                "  <h2 class=\"article-headline\">Body Discovered in Remote Forest Under Unexplained Circumstances</h2>\n" +
                "  <p class=\"article-deck\">The recovery of Alex M., 20, brings a months-long search to a close, though investigators say the circumstances remain difficult to account for.</p>\n" +
                "  <div class=\"byline-block\">\n" +
                "    <div class=\"byline-avatar\">CR</div>\n" +
                "    <div class=\"byline-info\">\n" +
                "      <div class=\"author\">C. Renner - Regional Correspondent</div>\n" +
                "      <div class=\"pub-date\">Published September 3, 2016 &nbsp;&bull;&nbsp; Updated 6:42 AM</div>\n" +
                "    </div>\n" +
                "  </div>\n" +
                "  <div class=\"article-body\">\n" +
                "    <p>Authorities have confirmed the recovery of a body identified as Alex M., discovered deep within a remote wooded region following an extended search effort that lasted several weeks. The discovery was made by volunteer search teams operating in coordination with local law enforcement agencies.</p>\n" +
                "    <p>According to investigators, the body was located in a small clearing surrounded by dense vegetation. Officials stated that the scene appeared unusually undisturbed. Alex was found lying on his back with his arms resting at his sides. Responders noted that his facial expression appeared neutral and calm, a detail several investigators described as unexpected given the circumstances.</p>\n" +
                "    <div class=\"pull-quote\"><p>There were no signs of distress. No signs of a struggle. It looked, in a word, peaceful.</p></div>\n" +
                "    <p>Authorities confirmed that there were no visible signs of trauma or environmental hazards that could immediately explain the cause of death. Forensic teams conducted a thorough sweep of the surrounding area but reported no footprints, signs of struggle, or wildlife disturbance nearby.</p>\n" +
                "    <p>The body has been transported to a regional forensic facility where medical examiners are conducting a full autopsy. Toxicology analysis is ongoing. Officials have stated that while foul play is not currently suspected, the lack of an immediate explanation has prevented investigators from formally closing the case.</p>\n" +
                "    <p>Neighbors described Alex as a quiet individual who spent most of his time at home working on his computer. Investigators continue reviewing the timeline of events leading to his disappearance.</p>\n" +
                "    <p>The investigation remains open pending additional forensic results.</p>\n" +
                "  </div>\n" +
                "  <div class=\"article-footer\">\n" +
                "    <div class=\"tags\"><span>Search &amp; Recovery</span><span>Regional</span><span>Ongoing Investigation</span></div>\n" +
                "    <div class=\"correction\">Authorities also found a note in Alex's hand. On that piece of paper was written a few words: 'I never wanted to leave. I am sorry.'</div>\n" +
                "  </div>\n" +
                "</main>\n" +
                "<footer class=\"site-footer\">\n" +
                "  <strong>RapidBrief</strong>\n" +
                "  &copy; 2016 RapidBrief &nbsp;&bull;&nbsp; All rights reserved &nbsp;&bull;&nbsp; Regional Edition\n" +
                "  <br>Alex M. &nbsp;1995 - 2016\n" +
                "</footer>\n" +
                "</body>\n" +
                "</html>\n";
    }
}
