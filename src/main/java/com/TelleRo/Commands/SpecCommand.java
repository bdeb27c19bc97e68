/*
 * Handles the spec command as a toggle: a player already in the shared spectator list is restored
 * and removed, otherwise one named online player becomes the target of a new Spectator entry. Each
 * outcome sends a configured message and returns true, and only a call with more than one argument
 * returns false.
 */
package com.TelleRo.Commands;

import com.TelleRo.GCSpectate;
import com.TelleRo.Spectator;
import com.TelleRo.Util.Chat;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpecCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any sender but a player is turned away here, before the cast to Player.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Chat.getMessage(GCSpectate.getInstance(), "cantExecuteFromConsole"));
            return true;
        }

        Player p = (Player) sender;

        if (!sender.hasPermission("GCSpectate.spec")) {
            sender.sendMessage(Chat.getMessage(GCSpectate.getInstance(), "dontHavePermission"));
            return true;
        }

        // The toggle-off check runs before any argument is read, so a spectating player leaves
        // with /spec whatever arguments follow.
        for (Spectator spectator : GCSpectate.getSpectatorList()) {
            if (spectator.getSpectator().equals(p)) {
                // Restores the game mode and location captured when the Spectator was built.
                p.setGameMode(spectator.getDefaultGameMode());
                p.teleport(spectator.getDefaultLocation());

                // Removing inside the for-each works because the list is copy-on-write and its
                // iterator walks a snapshot; the return right after ends the loop.
                GCSpectate.getSpectatorList().remove(spectator);
                sender.sendMessage(Chat.getMessage(GCSpectate.getInstance(), "youDisabledSpec"));
                return true;
            }
        }

        if (args.length == 0) {
            sender.sendMessage(Chat.getMessage(GCSpectate.getInstance(), "syntax"));
            return true;
        } else if (args.length == 1) {
            Player target = Bukkit.getPlayer(args[0]);

            if (target == null) {
                sender.sendMessage(Chat.getMessage(GCSpectate.getInstance(), "playerNotExists"));
                return true;
            }

            if (target.hasPermission("GCSpectate.bypass")) {
                sender.sendMessage(Chat.getMessage(GCSpectate.getInstance(), "bypassDetected"));
                return true;
            }

            // Self-spectating is checked after the bypass check, so a player with the bypass
            // permission who names themself gets the bypass message.
            if (!target.equals(p)) {
                GCSpectate.getSpectatorList().add(new Spectator(p, target));
                sender.sendMessage(Chat.formatPlayer(Chat.getMessage(GCSpectate.getInstance(), "youSuccessInSpec"), target));
                return true;
            } else {
                sender.sendMessage(Chat.getMessage(GCSpectate.getInstance(), "youCantSpectateYourSelf"));
                return true;
            }

        } else {
            // Returning false makes the server show the command's usage text, e.g. for /spec a b.
            return false;
        }
    }
}
