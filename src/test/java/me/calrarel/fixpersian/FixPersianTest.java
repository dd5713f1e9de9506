/*
 * Drives the plug-in through a Server instance: enablePlugin loads and enables it, Chat passes a
 * message through the handlers the plug-in registered with the plugin manager, and TakeOutput
 * reads what it printed. Standard output is swapped for a buffer before each test and put back
 * after, so the load and unload notices can be compared as text.
 */
package me.calrarel.fixpersian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import org.bukkit.Server;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the plug-in as the stand-in server loads it from plugin.yml.
 */
public class FixPersianTest {

    private final PrintStream console = System.out;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Server server = new Server();

    @Before
    public void CaptureConsole() throws UnsupportedEncodingException {
        // UTF-8 lets the section-sign colour codes pass through the byte buffer and decode back
        // unchanged.
        System.setOut(new PrintStream(output, true, "UTF-8"));
    }

    @After
    public void RestoreConsole() {
        System.setOut(console);
    }

    private String Chat(String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(message);
        server.getPluginManager().callEvent(event);
        return event.getMessage();
    }

    private String TakeOutput() throws UnsupportedEncodingException {
        // Line separators become \n so the expected notices hold on any platform, and the reset
        // makes each call return only what was printed since the last call.
        String text = output.toString("UTF-8").replace(System.lineSeparator(), "\n");
        output.reset();
        return text;
    }

    @Test
    public void EnableWritesLoadNoticesAndRegistersChatListener() throws Exception {
        server.enablePlugin();
        assertEquals("\u00A72Plugin FixPersian Loaded\n\u00A73Version : FREE\n\u00A76Made By Sample Team\n", TakeOutput());
        assertNotEquals("سلام", Chat("سلام"));
    }

    @Test
    public void DisableWritesUnloadNotices() throws Exception {
        JavaPlugin plugin = server.enablePlugin();
        // Discards the load notices so only the unload notices are compared.
        TakeOutput();
        plugin.onDisable();
        assertEquals("\u00A74Plugin FixPersian UnLoaded\n\u00A73Version : FREE\n\u00A76Made By Sample Team\n", TakeOutput());
    }

    @Test
    public void ChatRewritesPersianMessagesOnly() throws Exception {
        server.enablePlugin();
        assertEquals("\uFEE1\uFEFC\uFEB3", Chat("سلام"));
        assertEquals("hello", Chat("hello"));
    }
}
