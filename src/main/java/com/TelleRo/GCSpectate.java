/*
 * Plugin entry point that keeps the shared spectator list and the plugin instance in static fields
 * read by the command and listener classes. onLoad sets both before onEnable registers the
 * listener and the spec executor, and onDisable puts every tracked player back at their saved
 * location and game mode.
 */
package com.TelleRo;

import com.TelleRo.Commands.SpecCommand;
import com.TelleRo.Listeners.SpecListener;
import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class GCSpectate extends JavaPlugin {

    private static List<Spectator> spectatorList;
    private static JavaPlugin instance;

    @Override
    public void onLoad() {
        saveDefaultConfig();
        // Copy-on-write, so the command can remove entries while iterating and the chat handler
        // can read the list off the main thread.
        spectatorList = Lists.newCopyOnWriteArrayList();
        instance = this;
    }

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(new SpecListener(), this);
        getCommand("spec").setExecutor(new SpecCommand());
        getLogger().info("Public plugin by ExampleDev");
    }

    @Override
    public void onDisable() {
        spectatorList.forEach(spectator -> {
            spectator.getSpectator().teleport(spectator.getDefaultLocation());
            spectator.getSpectator().setGameMode(spectator.getDefaultGameMode());
        });
    }

    public static JavaPlugin getInstance() {
        return instance;
    }

    public static List<Spectator> getSpectatorList() {
        return spectatorList;
    }
}
