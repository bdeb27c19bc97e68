// Stand-in for the Bukkit API.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {

    // The console holds every permission.
    default boolean hasPermission(String permission) {
        return true;
    }
}
