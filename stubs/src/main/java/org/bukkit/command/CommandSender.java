// Stand-in for the Bukkit API.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    // Players hold theirs; other senders hold all.
    default boolean hasPermission(String permission) {
        return true;
    }
}
