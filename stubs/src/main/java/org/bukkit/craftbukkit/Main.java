// Stand-in for the Minecraft server's console: not the server. Loads the plugin jar given, enables it,
// and reads from standard input what the console and the players do (see the README).
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_6_R3.entity.CraftLightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Unlike CraftBukkit's Main, which parses server options and starts a Minecraft server, this takes
 * only a plugin jar and turns lines of standard input into commands, crafts and damage until stop
 * or end of input.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: java -jar server-standin.jar <plugin jar>");
            System.exit(2);
        }
        Server server = new Server(new File("plugins"));
        URL pluginJar = new File(args[0]).toURI().toURL();
        server.loadPlugin(new URLClassLoader(new URL[] {pluginJar}, Main.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !(line = line.trim()).equals("stop");) {
            if (!line.isEmpty()) {
                try {
                    run(server, line, line.split("\\s+"));
                } catch (RuntimeException e) {
                    System.out.println("Could not do that: " + e);
                }
            }
        }
        server.disablePlugins();
    }

    private static void run(Server server, String line, String[] words) {
        switch (words[0]) {
            case "player" -> command(server, server.getPlayer(words[1]), line.split("\\s+", 3)[2]);
            case "perm" -> server.getPlayer(words[1]).addPermission(words[2]);
            case "craft" -> craft(server, server.getPlayer(words[1]), Arrays.copyOfRange(words, 2, words.length));
            case "strike" -> damaged(server.damage(server.getPlayer(words[1]), DamageCause.LIGHTNING, new CraftLightningStrike()));
            case "damage" -> damaged(server.damage(server.getPlayer(words[1]), DamageCause.valueOf(words[2]), null));
            default -> command(server, server.getConsoleSender(), line);
        }
    }

    private static void command(Server server, CommandSender sender, String commandLine) {
        if (!server.dispatchCommand(sender, commandLine)) {
            System.out.println("Unknown command: " + commandLine.split("\\s+")[0]);
        }
    }

    private static void craft(Server server, Player player, String[] cells) {
        if (cells.length != 9) {
            System.out.println("A grid has nine cells: material names row by row, - for an empty slot.");
            return;
        }
        Material[] grid = new Material[9];
        for (int i = 0; i < 9; i++) {
            grid[i] = cells[i].equals("-") ? null : Material.valueOf(cells[i]);
        }
        CraftItemEvent event = server.craft(player, grid);
        if (event == null) {
            System.out.println("No recipe matches that grid.");
        } else if (event.isCancelled()) {
            System.out.println("The craft was cancelled.");
        } else {
            ItemStack item = event.getInventory().getResult();
            ItemMeta meta = item.getItemMeta();
            System.out.println(player.getName() + " crafted and wears " + meta.getDisplayName() + " (" + item.getAmount() + " " + item.getType() + ")");
            item.getEnchantments().forEach((enchantment, level) -> System.out.println("  " + enchantment + " " + level));
            System.out.println("  lore: " + meta.getLore());
        }
    }

    private static void damaged(EntityDamageEvent event) {
        Player player = (Player) event.getEntity();
        System.out.println(event.getCause() + " damage " + (event.isCancelled() ? "cancelled" : "taken"));
        System.out.println("Potion effects of " + player.getName() + ": " + player.getActivePotionEffects());
    }
}
