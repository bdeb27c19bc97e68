/*
 * Static helpers that read strings from the plugin config under Messages, turn ampersand colour
 * codes into chat colours, and fill the %player% placeholder with a player's name.
 */
package com.TelleRo.Util;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Chat {

    public static String colorize(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    public static String getMessage(JavaPlugin plugin, String path) {
        return colorize(plugin.getConfig().getString("Messages." + path));
    }

    public static String formatPlayer(String s, Player target) {
        return s.replace("%player%", target.getName());
    }
}
