/*
 * Writes enable and disable lines, with the plugin's name and version, to the shared "Minecraft"
 * logger, and sends chat text either to one player (sendTo) or through the server's broadcast
 * (announce).
 */
package me.Qualenex.LegendaryArmor;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

public class MCLogger {

    private static final Logger logger = Logger.getLogger("Minecraft");
    private final MCPlugin plugin;

    public MCLogger(MCPlugin plugin)
    {
        this.plugin = plugin;
    }

        public void enabled(boolean enabled)
    {
        PluginDescriptionFile pdfFile = plugin.getDescription();
        if (enabled) {
            // The logger fills {0} and {1} from the array in order, so the name comes first and
            // the version second.
            logger.log(Level.INFO, "{0} {1} has been enabled!", new Object[]{pdfFile.getName(), pdfFile.getVersion()});
        } else {
            logger.log(Level.INFO, "{0} has been disabled.", pdfFile.getName());
        }
    }

    public void sendTo(Player player, String message) {
        player.sendMessage(message);
    }

    public void announce(String message) {
        plugin.getServer().broadcastMessage(message);
    }
}
