// Stand-in for the Bukkit API and server (see README).
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    private static final Map<String, Player> players = new LinkedHashMap<>();
    private static final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private static final ConsoleCommandSender console = message -> System.out.println("[to console] " + message);
    private static PluginManager pluginManager;
    private static JavaPlugin plugin;

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        players.clear();
        pluginManager = new PluginManager();
        File jar = new File(args[0]);
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Bukkit.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, options) -> {
            PluginCommand command = new PluginCommand(name, options);
            commands.put(name.toLowerCase(Locale.ROOT), command);
            command.getAliases().forEach(alias -> commands.put(alias.toLowerCase(Locale.ROOT), command));
        });
        String name = (String) description.get("name");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(jar.getAbsoluteFile().getParentFile(), name + "/config.yml"), commands);
        plugin.onLoad();
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            handle(line);
        }
        plugin.onDisable();
    }

    public static Player getPlayer(String name) {
        // Exact lookup ignoring case, unlike Bukkit's getPlayer, which also matches a name prefix.
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    private static void handle(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        Player player = getPlayer(words[0]);
        String action = line.substring(words[0].length()).trim();
        if (line.startsWith("/")) {
            dispatch(console, line.substring(1));
        } else if (words[0].equals("join")) {
            Location location = new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            players.put(words[1].toLowerCase(Locale.ROOT), new Player(words[1], location, List.of(words).subList(5, words.length)));
        } else if (action.startsWith("/")) {
            if (fire(new PlayerCommandPreprocessEvent(player, action))) {
                dispatch(player, action.substring(1));
            }
        } else if (action.startsWith("say ")) {
            if (fire(new AsyncPlayerChatEvent(player, action.substring(4)))) {
                players.values().forEach(other -> other.sendMessage("<" + player.getName() + "> " + action.substring(4)));
            }
        } else if (action.matches("break|place")) {
            if (fire(action.equals("break") ? new BlockBreakEvent(player) : new BlockPlaceEvent(player))) {
                System.out.println(player.getName() + "'s " + action + " went ahead");
            }
        }
    }

    private static boolean fire(Event event) throws ReflectiveOperationException {
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            System.out.println(event.getClass().getSimpleName() + " cancelled");
        }
        return !event.isCancelled();
    }

    private static void dispatch(CommandSender sender, String text) {
        String[] words = text.split(" ");
        PluginCommand command = commands.get(words[0].replaceFirst("(?i)^" + plugin.getName() + ":", "").toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
