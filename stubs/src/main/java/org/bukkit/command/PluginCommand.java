// Stand-in for the Minecraft server's class: not the server. A command that a plugin declares in
// plugin.yml, run by the executor set on it.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Hands the command to the executor with the label as the sender typed it. When that returns
     * false, the command was misused, and the sender is shown its usage.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean success = executor != null && executor.onCommand(sender, this, label, args);
        if (!success) {
            sender.sendMessage("Usage: /" + label);
        }
        return success;
    }
}
