// Stand-in for the Bukkit API, printing what happens to the player.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final List<String> permissions;
    private Location location;
    private GameMode mode = GameMode.SURVIVAL;

    public Player(String name, Location location, List<String> permissions) {
        this.name = name;
        this.location = location;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public GameMode getGameMode() {
        return mode;
    }

    public void setGameMode(GameMode mode) {
        this.mode = mode;
        // Prints the change, which Bukkit's player does not.
        System.out.println(name + " is now in " + mode);
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
        System.out.println(name + " is now at " + location);
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        // Only names given after join count; Bukkit also grants operators and permission defaults.
        return permissions.contains(permission);
    }
}
