/*
 * JUnit tests that load the plugin's main class from plugin.yml into a new Server, using a
 * per-test temporary folder as the plugins folder. They then drive the plugin with commands,
 * crafts and damage, and check players, recipes, the saved config and the log. enable attaches the
 * log handler before loading, because loading also enables the plugin. grids builds a set's four
 * recipe patterns, wearSet crafts them so the server puts them on, and bonus hits full, incomplete
 * and mixed sets.
 */
package me.Qualenex.LegendaryArmor;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_6_R3.entity.CraftLightningStrike;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plugin's commands, crafting gates and set bonuses, run through the stand-in server with MCPlugin loaded from its plugin.yml. */
public class LegendaryArmorTest {
    /**
     * Compared as one whole string with what the armor command sends, so any change of wording
     * breaks two assertions.
     */
    private static final String ARMOR_LIST = "The magical armors are: The LightningArrmor, The PhoenixArrmor, The EarthquakeArrmor and The OceanicArrmor.";
    private static final String[] PIECES = {"Helmet", "Chestplate", "Leggings", "Boots"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Logger minecraftLog = Logger.getLogger("Minecraft");
    private final List<String> logged = new ArrayList<String>();
    /**
     * Collects each record the Minecraft logger publishes; flush and close do nothing since
     * nothing is buffered or opened.
     */
    private final Handler handler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            // Only the formatted message text is kept, without level, time or source, so contains
            // can compare against the bare sentence.
            logged.add(new SimpleFormatter().formatMessage(record));
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    private Server server;
    private MCPlugin plugin;

    @Before
    public void enable() throws Exception {
        // Attached before loading, because loadPlugin calls onEnable at once and the enable
        // message would otherwise be logged before anyone listens.
        minecraftLog.addHandler(handler);
        server = new Server(folder.getRoot());
        // The class loader that loaded the tests finds plugin.yml on the class path; the cast
        // holds only if its main entry names MCPlugin.
        plugin = (MCPlugin) server.loadPlugin(getClass().getClassLoader());
    }

    @After
    public void removeHandler() {
        // Without this, each finished test's handler would stay on the shared named logger and
        // keep filling a list nobody reads.
        minecraftLog.removeHandler(handler);
    }

    @Test
    public void enablingSavesConfigAddsRecipesBindsCommandsAndLogs() {
        // The data folder is the plugins folder plus the plugin name, so enabling must have
        // written its config there.
        assertTrue(new File(folder.getRoot(), "LegendaryArmor/config.yml").isFile());
        // Four sets of four pieces each give 16 recipes.
        assertEquals(16, server.getRecipes().size());
        assertTrue(plugin.getCommand("armor").getExecutor() instanceof MyCommandExecutor);
        assertTrue(plugin.getCommand("lareload").getExecutor() instanceof MyCommandExecutor);
        assertTrue(logged.contains("LegendaryArmor 1.0 has been enabled!"));
    }

    @Test
    public void armorListsTheArmorsToPlayersWithPermissionAndToTheConsoleLog() {
        Player allowed = server.getPlayer("allowed");
        allowed.addPermission("la.use.armor");
        Player denied = server.getPlayer("denied");
        assertTrue(server.dispatchCommand(allowed, "armor"));
        server.dispatchCommand(denied, "armor");
        assertEquals(Arrays.asList(ARMOR_LIST), allowed.getMessages());
        // No message at all also shows onCommand returned true, since PluginCommand.execute sends
        // a usage line when it returns false.
        assertTrue(denied.getMessages().isEmpty());
        // Checked before the console runs the command, so the later contains can only be satisfied
        // by the console dispatch.
        assertFalse(logged.contains(ARMOR_LIST));
        server.dispatchCommand(server.getConsoleSender(), "armor");
        assertTrue(logged.contains(ARMOR_LIST));
    }

    @Test
    public void lareloadReadsConfigAnewOnlyWithPermission() throws Exception {
        File configFile = new File(folder.getRoot(), "LegendaryArmor/config.yml");
        // Overwrites the saved file by hand, so only a real re-read can make the plugin's config
        // differ from before.
        Files.writeString(configFile.toPath(), "motd: written by hand\n");
        FileConfiguration before = plugin.getConfig();
        server.dispatchCommand(server.getPlayer("denied"), "lareload");
        assertSame(before, plugin.getConfig());
        Player admin = server.getPlayer("admin");
        admin.addPermission("la.use.lareload");
        // Mixed case still finds the command because dispatchCommand lowercases the first word
        // before looking it up.
        server.dispatchCommand(admin, "LAReload");
        assertNotSame(before, plugin.getConfig());
        assertTrue(admin.getMessages().isEmpty());
        // Saving after the reload writes the hand-written key back, which it can only do if the
        // reloaded config read the file.
        plugin.saveConfig();
        assertTrue(Files.readString(configFile.toPath()).contains("motd: written by hand"));
    }

    @Test
    public void craftingALightningPieceNeedsItsPermissionAndAddsUnbreaking() {
        Material[] helmet = grids(GLOWSTONE_DUST, NETHER_STAR)[0];
        Player denied = server.getPlayer("denied");
        assertTrue(server.craft(denied, helmet).isCancelled());
        assertNull(denied.getInventory().getHelmet());

        Player allowed = server.getPlayer("allowed");
        allowed.addPermission("la.use.lightningarmor");
        assertFalse(server.craft(allowed, helmet).isCancelled());
        ItemStack crafted = allowed.getInventory().getHelmet();
        assertEquals("Lightning Helmet", crafted.getItemMeta().getDisplayName());
        assertEquals(5, crafted.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE));
        // Level 10 is above Unbreaking's usual maximum of 3.
        assertEquals(10, crafted.getEnchantmentLevel(Enchantment.DURABILITY));

        assertNull(server.craft(allowed, REDSTONE, null, null, null, null, null, null, null, null));
    }

    @Test
    public void craftingEachPieceNeedsItsOwnSetsPermission() {
        String[] sets = {"lightning", "phoenix", "earthquake", "oceanic"};
        Material[][][] grids = {grids(GLOWSTONE_DUST, NETHER_STAR), grids(COAL, BLAZE_ROD), grids(BONE, FIREBALL), grids(WATER_BUCKET, DIAMOND)};
        // Each set's permission goes to a player named after the set, who then tries all 16
        // pieces.
        for (String permitted : sets) {
            Player player = server.getPlayer(permitted);
            player.addPermission("la.use." + permitted + "armor");
            for (int set = 0; set < 4; set++) {
                for (int piece = 0; piece < 4; piece++) {
                    CraftItemEvent event = server.craft(player, grids[set][piece]);
                    // Expected cancelled exactly when the piece belongs to a set other than the
                    // permitted one, e.g. the lightning player's phoenix boots.
                    assertEquals(permitted + " crafts " + sets[set] + " " + PIECES[piece], !sets[set].equals(permitted), event.isCancelled());
                    // Checked on cancelled crafts too, so every result must carry Unbreaking 10
                    // whatever the permission outcome.
                    assertEquals(10, event.getInventory().getResult().getEnchantmentLevel(Enchantment.DURABILITY));
                }
            }
        }
    }

    @Test
    public void aFullSetCancelsItsDamageAndGivesItsEffect() {
        bonus("Lightning", GLOWSTONE_DUST, NETHER_STAR, PotionEffectType.SPEED, DamageCause.LIGHTNING);
        bonus("Phoenix", COAL, BLAZE_ROD, PotionEffectType.FIRE_RESISTANCE, DamageCause.FIRE, DamageCause.LAVA, DamageCause.FIRE_TICK);
        bonus("Earthquake", BONE, FIREBALL, PotionEffectType.NIGHT_VISION, DamageCause.BLOCK_EXPLOSION);
        bonus("Oceanic", WATER_BUCKET, DIAMOND, PotionEffectType.REGENERATION, DamageCause.DROWNING);
    }

    @Test
    public void announceReachesEveryPlayerAndDisablingIsLogged() {
        Player first = server.getPlayer("first");
        Player second = server.getPlayer("second");
        // Both players joined through getPlayer before the announcement, which is why both receive
        // it.
        plugin.getMCL().announce("The server restarts soon.");
        assertEquals(Arrays.asList("The server restarts soon."), first.getMessages());
        assertEquals(Arrays.asList("The server restarts soon."), second.getMessages());
        server.disablePlugins();
        assertTrue(logged.contains("LegendaryArmor has been disabled."));
    }

    /** The four recipe grids of a set (helmet, chestplate, leggings, boots) from its key and centre items. */
    private static Material[][] grids(Material key, Material centre) {
        // Cells run row by row; for example the lightning helmet is an empty top row, REDSTONE
        // NETHER_STAR REDSTONE in the middle and GLOWSTONE_DUST, empty, GLOWSTONE_DUST at the
        // bottom, and boots are the same without the centre item.
        return new Material[][] {
            {null, null, null, REDSTONE, centre, REDSTONE, key, null, key},
            {REDSTONE, null, REDSTONE, GOLD_INGOT, centre, GOLD_INGOT, key, key, key},
            {REDSTONE, centre, REDSTONE, GOLD_INGOT, null, GOLD_INGOT, key, null, key},
            {null, null, null, REDSTONE, null, REDSTONE, key, null, key},
        };
    }

    /** A new player with every craft permission crafts and wears the whole set. */
    private Player wearSet(String playerName, String set, Material key, Material centre) {
        Player player = server.getPlayer(playerName);
        for (String armor : new String[] {"lightning", "phoenix", "earthquake", "oceanic"}) {
            player.addPermission("la.use." + armor + "armor");
        }
        Material[][] grids = grids(key, centre);
        for (int piece = 0; piece < 4; piece++) {
            ItemStack crafted = server.craft(player, grids[piece]).getInventory().getResult();
            assertEquals(set + " " + PIECES[piece], crafted.getItemMeta().getDisplayName());
            assertEquals(Arrays.asList("Part of a Legendary Armor."), crafted.getItemMeta().getLore());
        }
        return player;
    }

    private EntityDamageEvent hit(Player player, DamageCause cause) {
        // Lightning comes with a lightning-strike damager, so the plugin gets an
        // EntityDamageByEntityEvent; other causes get a plain EntityDamageEvent.
        return server.damage(player, cause, cause == DamageCause.LIGHTNING ? new CraftLightningStrike() : null);
    }

    private void bonus(String set, Material key, Material centre, PotionEffectType effect, DamageCause... causes) {
        Player full = wearSet(set + "Full", set, key, centre);
        for (DamageCause cause : causes) {
            assertTrue(set + " " + cause, hit(full, cause).isCancelled());
        }
        assertEquals(1, full.getActivePotionEffects().size());
        PotionEffect given = full.getActivePotionEffects().iterator().next();
        assertEquals(effect, given.getType());
        // 1800 ticks is 90 seconds at 20 ticks per second, and amplifier 2 is effect level III.
        assertEquals(1800, given.getDuration());
        assertEquals(2, given.getAmplifier());

        Player missing = wearSet(set + "Missing", set, key, centre);
        missing.getInventory().setBoots(null);
        Player mixed = wearSet(set + "Mixed", set, key, centre);
        // Crafts a chestplate of another set, phoenix for the lightning run and lightning
        // otherwise, which the server puts on over the set's own.
        server.craft(mixed, key == GLOWSTONE_DUST ? grids(COAL, BLAZE_ROD)[1] : grids(GLOWSTONE_DUST, NETHER_STAR)[1]);
        for (Player player : new Player[] {missing, mixed}) {
            // Only the first cause is tried for the incomplete sets, and neither cancellation nor
            // an effect may follow.
            assertFalse(set + " " + player.getName(), hit(player, causes[0]).isCancelled());
            assertTrue(player.getActivePotionEffects().isEmpty());
        }
    }
}
