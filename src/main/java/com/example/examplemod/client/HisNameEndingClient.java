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

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class HisNameEndingClient
{

    public static void onCrash()
    {
        writeDesktopFile();

        Path txtPath = Paths.get(PlatformHelper.getDesktopPath(), "Alex.txt");

        new Thread(() ->
        {
            try { Thread.sleep(300); } catch (InterruptedException ignored) {}
            PlatformHelper.openInBrowser(txtPath);

            showNativeDialog("Alex.");

        }).start();

        Minecraft.m_91087_().execute(() -> Minecraft.m_91087_().m_91395_());
    }

    // -------------------------------------------------------------------------
    // MULTI-PLATFORM DIALOG
    // -------------------------------------------------------------------------

    private static void showNativeDialog(String message)
    {
        String os = System.getProperty("os.name").toLowerCase();

        try
        {
            if (os.contains("win"))
            {
                if (!showWindowsDialog(message))
                    showSwingDialog(message);
            }
            else if (os.contains("mac"))
            {
                if (!showMacDialog(message))
                    showSwingDialog(message);
            }
            else
            {
                if (!showLinuxDialog(message))
                    showSwingDialog(message);
            }
        }
        catch (Exception ignored)
        {
            showSwingDialog(message);
        }
    }

    private static boolean showWindowsDialog(String message)
    {
        try
        {
            String escaped = message.replace("'", "''");
            String[] command =
            {
                    "powershell",
                    "-Command",
                    "$wshell = New-Object -ComObject Wscript.Shell; " +
                            "$wshell.Popup('" + escaped + "', 0, 'The Watcher', 0x1010)"
            };

            Process process = new ProcessBuilder(command).start();
            process.waitFor(5, TimeUnit.SECONDS);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    private static boolean showMacDialog(String message)
    {
        try
        {
            String escaped = message.replace("\"", "\\\"");
            String[] command =
            {
                    "osascript",
                    "-e",
                    "display dialog \"" + escaped + "\" with title \"The Watcher\" " +
                            "with icon stop buttons {\"OK\"} default button \"OK\""
            };

            Process process = new ProcessBuilder(command).start();
            process.waitFor(5, TimeUnit.SECONDS);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    private static boolean showLinuxDialog(String message)
    {
        String[] tools = { "zenity", "kdialog", "yad", "notify-send" };

        for (String tool : tools)
        {
            try
            {
                if (!isCommandAvailable(tool)) continue;

                boolean success = false;

                switch (tool)
                {
                    case "zenity" -> success = tryExec(
                            "zenity", "--info", "--title=The Watcher",
                            "--text=" + message, "--width=300"
                    );
                    case "kdialog" -> success = tryExec(
                            "kdialog", "--msgbox", message, "--title", "The Watcher"
                    );
                    case "yad" -> success = tryExec(
                            "yad", "--info", "--title=The Watcher",
                            "--text=" + message, "--button=OK:0", "--width=300"
                    );
                    case "notify-send" -> success = tryExec(
                            "notify-send", "-u", "normal", "-i", "dialog-information",
                            "The Watcher", message
                    );
                }

                if (success) return true;
            }
            catch (Exception ignored)
            {
                continue;
            }
        }

        return false;
    }

    private static boolean isCommandAvailable(String command)
    {
        try
        {
            Process process = new ProcessBuilder("which", command).start();
            process.waitFor();
            return process.exitValue() == 0;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    private static boolean tryExec(String... command)
    {
        try
        {
            Process process = new ProcessBuilder(command).start();
            process.waitFor(5, TimeUnit.SECONDS);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    private static void showSwingDialog(String message)
    {
        SwingUtilities.invokeLater(() ->
        {
            try
            {
                JFrame frame = new JFrame();
                frame.setAlwaysOnTop(true);
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.setVisible(true);
                frame.toFront();
                frame.requestFocus();

                JOptionPane.showMessageDialog(
                        frame,
                        message,
                        "The Watcher",
                        JOptionPane.INFORMATION_MESSAGE
                );

                frame.dispose();
            }
            catch (Exception ignored) {}
        });
    }

    // -------------------------------------------------------------------------
    // FILE HELPERS
    // -------------------------------------------------------------------------

    private static void writeDesktopFile()
    {
        try
        {
            Files.writeString
                    (
                            Paths.get(PlatformHelper.getDesktopPath(), "Alex.txt"),
                            buildText(),
                            StandardOpenOption.CREATE,
                            StandardOpenOption.TRUNCATE_EXISTING
                    );
        }
        catch (IOException ignored) {}
    }

    // -------------------------------------------------------------------------
    // CONTENT
    // -------------------------------------------------------------------------

    private static String buildText()
    {
        return "\n\n\n\n\n\n\n\n\n\n" +
                "                                        Alex\n" +
                "\n" +
                "                                    1995 - 2016\n";
    }
}
