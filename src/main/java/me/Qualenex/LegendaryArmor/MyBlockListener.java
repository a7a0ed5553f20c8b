/*
 * Holds the plugin reference and declares no event handlers, though MCPlugin registers it.
 */
package me.Qualenex.LegendaryArmor;

import org.bukkit.event.Listener;

public class MyBlockListener implements Listener {
    private MCPlugin plugin;

    public MyBlockListener(MCPlugin plugin) {
        this.plugin = plugin;
    }
}
