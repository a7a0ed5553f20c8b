// Stand-in for the Minecraft server: not the server. It keeps the recipes and players, and does the
// server's part of a plugin's life: load it from its plugin.yml, enable it, pass it commands, crafts
// and damage, and disable it.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    // The console holds every permission, and prints what it is sent.
    private final CommandSender console = new CommandSender() {
        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }
    };

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    /**
     * Reads plugin.yml through the loader, creates its main class, hands it this server, its
     * description and its data folder plugins/<name>/, and enables it.
     */
    public JavaPlugin loadPlugin(ClassLoader loader) throws IOException, ReflectiveOperationException {
        PluginDescriptionFile description;
        try (InputStream pluginYml = loader.getResourceAsStream("plugin.yml")) {
            if (pluginYml == null) {
                throw new IOException("No plugin.yml in the plugin");
            }
            description = new PluginDescriptionFile(pluginYml);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.initialize(this, description, new File(pluginsFolder, description.getName()), loader);
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        plugins.clear();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void addRecipe(ShapedRecipe recipe) {
        recipes.add(recipe);
    }

    public List<ShapedRecipe> getRecipes() {
        return recipes;
    }

    /** The player of that name, who joins the first time the name is used. */
    public Player getPlayer(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public void broadcastMessage(String message) {
        for (Player player : players.values()) {
            player.sendMessage(message);
        }
    }

    /** Runs a command line typed by the sender; false when no plugin declares the command. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0].toLowerCase());
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return true;
            }
        }
        return false;
    }

    /**
     * The player crafts a 3x3 grid (nine cells row by row, null for an empty slot). The first recipe
     * that matches raises a CraftItemEvent holding a copy of its result; unless that is cancelled,
     * the player puts the item on in the armor slot of its kind. Null when no recipe matches.
     */
    public CraftItemEvent craft(Player player, Material... grid) {
        for (ShapedRecipe recipe : recipes) {
            if (recipe.matches(grid)) {
                CraftItemEvent event = new CraftItemEvent(new CraftingInventory(recipe.getResult()), player);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    wear(player.getInventory(), event.getInventory().getResult());
                }
                return event;
            }
        }
        return null;
    }

    private static void wear(PlayerInventory inventory, ItemStack item) {
        switch (item.getType()) {
            case GOLD_HELMET -> inventory.setHelmet(item);
            case GOLD_CHESTPLATE -> inventory.setChestplate(item);
            case GOLD_LEGGINGS -> inventory.setLeggings(item);
            case GOLD_BOOTS -> inventory.setBoots(item);
            default -> { }
        }
    }

    /** The player takes damage of that cause, dealt by the damager if it is not null. */
    public EntityDamageEvent damage(Player player, DamageCause cause, Entity damager) {
        EntityDamageEvent event = damager == null ? new EntityDamageEvent(player, cause)
                : new EntityDamageByEntityEvent(damager, player, cause);
        pluginManager.callEvent(event);
        return event;
    }
}
