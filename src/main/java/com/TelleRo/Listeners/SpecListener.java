/*
 * Blocks players in the spectator list from breaking or placing blocks, chatting, or running any
 * command except spec itself, by cancelling the event and sending a configured message. Each
 * handler scans the whole shared list and compares each entry's spectator with the event's player.
 */
package com.TelleRo.Listeners;

import com.TelleRo.GCSpectate;
import com.TelleRo.Spectator;
import com.TelleRo.Util.Chat;

import java.util.Locale;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class SpecListener implements Listener {

    @EventHandler
    public void on(BlockBreakEvent e)  {
        GCSpectate.getSpectatorList().forEach(spectator -> {
            if (spectator.getSpectator().equals(e.getPlayer())) {
                e.getPlayer().sendMessage(Chat.getMessage(GCSpectate.getInstance(), "youCantBreakBlocksInSpec"));
                e.setCancelled(true);
            }
        });
    }

    @EventHandler
    public void on(BlockPlaceEvent e)  {
        GCSpectate.getSpectatorList().forEach(spectator -> {
            if (spectator.getSpectator().equals(e.getPlayer())) {
                e.getPlayer().sendMessage(Chat.getMessage(GCSpectate.getInstance(), "youCantPlaceBlocksInSpec"));
                e.setCancelled(true);
            }
        });
    }

    @EventHandler
    public void on(AsyncPlayerChatEvent e)  {
        // This event may fire off the main thread; the copy-on-write list gives the loop a stable
        // snapshot.
        GCSpectate.getSpectatorList().forEach(spectator -> {
            if (spectator.getSpectator().equals(e.getPlayer())) {
                e.getPlayer().sendMessage(Chat.getMessage(GCSpectate.getInstance(), "youCantSendMessagesInSpec"));
                e.setCancelled(true);
            }
        });
    }

    @EventHandler
    public void on(PlayerCommandPreprocessEvent e) {
        GCSpectate.getSpectatorList().forEach(spectator -> {
            // The spec command is let through so a spectator can use it to leave; this label check
            // runs once per list entry, including entries of other players.
            if (!isSpecCommand(e.getMessage())) {
                if (spectator.getSpectator().equals(e.getPlayer())) {
                    e.getPlayer().sendMessage(Chat.getMessage(GCSpectate.getInstance(), "youCantExecuteCommandsInSpec"));
                    e.setCancelled(true);
                }
            }
        });
    }

    /**
     * Reduces the message to its lowercased first word, e.g. "/GCSpectate:SPEC bob" becomes
     * "gcspectate:spec", strips the plugin-name prefix to get "spec", then compares with the
     * registered name and aliases.
     */
    private static boolean isSpecCommand(String message) {
        String label = message.startsWith("/") ? message.substring(1) : message;
        label = label.trim().split(" ", 2)[0].toLowerCase(Locale.ROOT);
        PluginCommand command = GCSpectate.getInstance().getCommand("spec");
        // Without a registered command, only the bare word spec matches and a prefixed form does
        // not.
        if (command == null) {
            return label.equals("spec");
        }
        String prefix = GCSpectate.getInstance().getName().toLowerCase(Locale.ROOT) + ":";
        if (label.startsWith(prefix)) {
            label = label.substring(prefix.length());
        }
        // Compared ignoring case because the registered name and aliases may contain capitals
        // while the label is already lowercased.
        if (label.equalsIgnoreCase(command.getName())) {
            return true;
        }
        for (String alias : command.getAliases()) {
            if (label.equalsIgnoreCase(alias)) {
                return true;
            }
        }
        return false;
    }
}
