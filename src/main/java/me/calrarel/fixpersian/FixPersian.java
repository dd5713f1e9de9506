/*
 * Bukkit plugin entry point: enabling registers a ChatEvent listener with the server's plugin
 * manager and prints colored load lines to the console, and disabling prints matching unload
 * lines.
 */
package me.calrarel.fixpersian;

import me.calrarel.fixpersian.events.ChatEvent;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class FixPersian extends JavaPlugin {

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new ChatEvent(), this);
        getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "Plugin FixPersian Loaded");
        getServer().getConsoleSender().sendMessage(ChatColor.DARK_AQUA + "Version : FREE");
        // translateAlternateColorCodes turns the leading &6 into a real color code, so this line
        // prints in that color.
        getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&6Made By Sample Team"));
    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage(ChatColor.DARK_RED + "Plugin FixPersian UnLoaded");
        getServer().getConsoleSender().sendMessage(ChatColor.DARK_AQUA + "Version : FREE");
        getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&6Made By Sample Team"));
    }

}
