/*
 * Handles the two commands MCPlugin routes here. armor lists the four armor sets, in chat for a
 * player or in the server log for any other sender. lareload rereads the config file.
 */
package me.Qualenex.LegendaryArmor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MyCommandExecutor implements CommandExecutor {
    private MCPlugin plugin;

    public MyCommandExecutor(MCPlugin plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
        // Matches the command's name, whatever label the sender typed. A sender without the
        // permission falls through both branches and gets no reply.
        if (cmd.getName().equalsIgnoreCase("armor") && sender.hasPermission("la.use.armor")) {
            // sendTo takes a Player, so any other sender, such as the console, gets the list
            // written to the shared logger instead.
            if (sender instanceof Player) {
                Player player = (Player) sender;
                plugin.getMCL().sendTo(player, "The magical armors are: The LightningArrmor, The PhoenixArrmor, The EarthquakeArrmor and The OceanicArrmor.");
            } else {
                plugin.getMCLogger().info("The magical armors are: The LightningArrmor, The PhoenixArrmor, The EarthquakeArrmor and The OceanicArrmor.");
            }
        } else if (cmd.getName().equalsIgnoreCase("lareload") && sender.hasPermission("la.use.lareload")) {
            // Rereads the config from disk. The recipes built in onEnable are not rebuilt.
            plugin.reloadConfig();
        }
        // Returning true in every case means Bukkit never prints the command's usage text, even
        // when the permission test fails.
        return true;
    }
}
