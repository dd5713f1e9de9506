// Stand-in for a Minecraft server running Bukkit: loads the plug-in that plugin.yml names,
// enables it, passes each line of standard input through it as a player's chat message and
// prints the message that would be broadcast, then disables it at the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    /**
     * Creates the class that the main: line of plugin.yml names, hands it this server and enables it.
     */
    public JavaPlugin enablePlugin() throws IOException, ReflectiveOperationException {
        String main = null;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            if (in == null) throw new IOException("plugin.yml is not on the classpath");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                // Only the main: key is read here, while a Bukkit server also requires name and
                // version.
                if (line.startsWith("main:")) main = line.substring(5).trim();
            }
        }
        if (main == null) throw new IOException("plugin.yml names no main class");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.init(this);
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, "UTF-8"));
        Server server = new Server();
        JavaPlugin plugin = server.enablePlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(line);
            server.getPluginManager().callEvent(event);
            System.out.println(event.getMessage());
        }
        plugin.onDisable();
    }
}
