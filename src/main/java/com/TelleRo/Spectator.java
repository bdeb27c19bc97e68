/*
 * Records one spectating session: the constructor saves the spectator's game mode and location,
 * then teleports them to the target and switches them to spectator mode, so building an entry
 * starts the session.
 */
package com.TelleRo;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Spectator {

    private final Player spectator;
    private final Player target;
    private GameMode defGameMode;
    private Location defLocation;

    public Spectator(Player spectator, Player target) {
        this.spectator = spectator;
        this.target = target;
        // Captured before the teleport and mode change below, otherwise the saved values would be
        // the spectating ones.
        this.defGameMode = spectator.getGameMode();
        this.defLocation = spectator.getLocation();

        spectator.teleport(target.getLocation());
        spectator.setGameMode(GameMode.SPECTATOR);
    }

    public Location getDefaultLocation() {
        return defLocation;
    }

    public GameMode getDefaultGameMode() {
        return defGameMode;
    }

    public Player getSpectator() {
        return spectator;
    }

    public Player getTarget() {
        return target;
    }
}
