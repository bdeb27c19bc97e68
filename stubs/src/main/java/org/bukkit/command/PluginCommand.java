// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.List;
import java.util.Map;

public class PluginCommand extends Command {

    private final String name;
    private final Map<String, Object> options;
    private CommandExecutor executor;

    public PluginCommand(String name, Map<String, Object> options) {
        this.name = name;
        this.options = options;
    }

    public String getName() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public List<String> getAliases() {
        return (List<String>) options.getOrDefault("aliases", List.of());
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit, no command permission is checked first, and an absent usage throws
        // instead of being skipped.
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(((String) options.get("usage")).replace("<command>", label));
        }
    }
}
