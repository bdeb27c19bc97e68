// Stand-in for the Bukkit API, set up by Bukkit.main.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private String name;
    private File config;
    private Map<String, PluginCommand> commands;
    private FileConfiguration loaded;

    public final void init(String name, File config, Map<String, PluginCommand> commands) {
        this.name = name;
        this.config = config;
        this.commands = commands;
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return name;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public void saveDefaultConfig() {
        try {
            if (!config.exists()) {
                config.getParentFile().mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Unlike Bukkit, no defaults from the jar's config.yml are attached, so missing keys give
     * null, and an absent or unreadable file throws instead of giving an empty config.
     */
    public FileConfiguration getConfig() {
        try {
            if (loaded == null) {
                loaded = new FileConfiguration(new Yaml().load(Files.readString(config.toPath())));
            }
            return loaded;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
