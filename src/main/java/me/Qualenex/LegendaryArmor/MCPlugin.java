/*
 * Sets the plugin up when the server enables it. It writes the default config, registers the
 * listeners and both commands, and adds sixteen shaped recipes: four armor pieces for each of four
 * sets. Each make method builds a helmet, chestplate, leggings and boots, names them through
 * setName with a lore line shared by every piece, and gives each one an unsafe level-5 enchantment
 * before registering its recipe. MyPlayerListener recognises the pieces by slot type and that
 * exact level, so the enchantments here and the checks there must change together. The getters
 * hand MCLogger and the raw logger to the command executor.
 */
package me.Qualenex.LegendaryArmor;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MCPlugin extends JavaPlugin {
    /**
     * Logger.getLogger returns one instance per name, so this is the same logger MCLogger writes
     * to.
     */
    private static final Logger logger = Logger.getLogger("Minecraft");

    /**
     * The listeners and the executor are built during field initialisation, before onEnable. Their
     * constructors only store this reference.
     */
    private final MyPlayerListener pl = new MyPlayerListener(this);
    private final MyBlockListener bl = new MyBlockListener(this);
    private final MCLogger mcl = new MCLogger(this);
    private final MyCommandExecutor ce = new MyCommandExecutor(this);

    /**
     * Every piece's setName call receives this same list instance. It holds one line once onEnable
     * has run.
     */
    private List<String> commentlore = new ArrayList<String>();
    
    @Override
    public void onEnable()
    {
        // copyDefaults(true) copies any default values into the loaded config. saveConfig then
        // writes the result to the plugin's data folder, so a config file exists after the first
        // start.
        FileConfiguration config = getConfig();
        config.options().copyDefaults(true);
        saveConfig();

        // This must come before the make...Armor calls below, which hand this list to setName for
        // every piece.
        commentlore.add("Part of a Legendary Armor.");
        
        mcl.enabled(true);
        PluginManager pm = getServer().getPluginManager();
        // Registration puts the @EventHandler methods of each listener into effect.
        // MyBlockListener declares none.
        pm.registerEvents(pl, this);
        pm.registerEvents(bl, this);
        // Each call adds four recipes whose results carry the names and enchantments that
        // MyPlayerListener tests for.
        makeLightningArmor();
        makePhoenixArmor();
        makeEarthquakeArmor();
        makeOceanicArmor();
        // Both commands go to one executor, which tells them apart by the command's name.
        getCommand("armor").setExecutor(ce);
        getCommand("lareload").setExecutor(ce);
    }

    /**
     * Changes the stack's meta in place and returns the same stack, so callers such as the make
     * methods may ignore the result. A null name or null lore leaves that part of the meta as it
     * was. getItemMeta hands back a copy, so setItemMeta is needed for the change to reach the
     * stack.
     */
    public ItemStack setName(ItemStack is, String name, List<String> lore) {
        ItemMeta im = is.getItemMeta();
        if (name != null) {
            im.setDisplayName(name);
        }
        if (lore != null) {
            im.setLore(lore);
        }
        is.setItemMeta(im);
        return is;
    }

    public void onDisable() {
        // Writes only the disabled line. Recipes and listeners are left to the server.
        mcl.enabled(false);
    }

    /**
     * Used by MyCommandExecutor to send chat text to a player.
     */
    public MCLogger getMCL() {
        return mcl;
    }

    /**
     * Used by MyCommandExecutor when the sender is not a player.
     */
    public Logger getMCLogger() {
        return logger;
    }
    
    /**
     * Shape rows are read top to bottom, and a space is an empty grid slot. Each symbol maps only
     * to the material set for it in that one recipe, so '.' is glowstone dust in the helmet but a
     * gold ingot in the chestplate. Example: the helmet grid is an empty top row, then redstone,
     * nether star, redstone, then glowstone dust, empty, glowstone dust.
     */
    public void makeLightningArmor() {
        ItemStack lhelmet = new ItemStack(Material.GOLD_HELMET, 1);
        setName(lhelmet, "Lightning Helmet", commentlore);
        // Level 5 is above this enchantment's normal maximum, hence addUnsafeEnchantment.
        // MyPlayerListener requires exactly 5.
        lhelmet.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 5);
        ShapedRecipe lightninghelmet = new ShapedRecipe(lhelmet).shape("   ","*%*",". .")
                .setIngredient('*',Material.REDSTONE).setIngredient('.', Material.GLOWSTONE_DUST).setIngredient('%',Material.NETHER_STAR);
        ItemStack lchestplate = new ItemStack(Material.GOLD_CHESTPLATE, 1);
        setName(lchestplate, "Lightning Chestplate", commentlore);
        lchestplate.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 5);
        // The 'ù' row is three glowstone dust, and the middle row puts the nether star between two
        // gold ingots.
        ShapedRecipe lightningchestplate = new ShapedRecipe(lchestplate).shape("* *",".%.","ùùù")
                .setIngredient('*',Material.REDSTONE).setIngredient('ù', Material.GLOWSTONE_DUST).setIngredient('.',Material.GOLD_INGOT).setIngredient('%',Material.NETHER_STAR);
        ItemStack lpants = new ItemStack(Material.GOLD_LEGGINGS, 1);
        setName(lpants, "Lightning Leggings", commentlore);
        lpants.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 5);
        ShapedRecipe lightningpants = new ShapedRecipe(lpants).shape("*%*",". .","ù ù")
                .setIngredient('*',Material.REDSTONE).setIngredient('ù', Material.GLOWSTONE_DUST).setIngredient('.',Material.GOLD_INGOT).setIngredient('%',Material.NETHER_STAR);
        ItemStack lboots = new ItemStack(Material.GOLD_BOOTS, 1);
        setName(lboots, "Lightning Boots", commentlore);
        // The boots get feather falling instead of projectile protection, and hasLightningArmor
        // checks the boots for exactly that.
        lboots.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, 5);
        // Boots need only redstone and glowstone dust. They are the one piece with no centre
        // ingredient.
        ShapedRecipe lightningboots = new ShapedRecipe(lboots).shape("   ","* *",". .")
                .setIngredient('*',Material.REDSTONE).setIngredient('.', Material.GLOWSTONE_DUST);
        // The stacks built above become the recipe results, so the crafted items carry their
        // names, lore and enchantments.
        getServer().addRecipe(lightninghelmet);
        getServer().addRecipe(lightningchestplate);
        getServer().addRecipe(lightningpants);
        getServer().addRecipe(lightningboots);
    }
    /**
     * Uses the same grid layouts as makeLightningArmor, with coal in place of glowstone dust and a
     * blaze rod in the centre.
     */
    public void makePhoenixArmor() {
        ItemStack phelmet = new ItemStack(Material.GOLD_HELMET, 1);
        setName(phelmet, "Phoenix Helmet", commentlore);
        // The helmet gets thorns, not fire protection. The Earthquake helmet also gets thorns, so
        // MyPlayerListener tells the two apart by the display name set on the line above.
        phelmet.addUnsafeEnchantment(Enchantment.THORNS, 5);
        ShapedRecipe phoenixhelmet = new ShapedRecipe(phelmet).shape("   ","*%*",". .")
                .setIngredient('*',Material.REDSTONE).setIngredient('.', Material.COAL).setIngredient('%',Material.BLAZE_ROD);
        ItemStack pchestplate = new ItemStack(Material.GOLD_CHESTPLATE, 1);
        setName(pchestplate, "Phoenix Chestplate", commentlore);
        // Fire protection 5 on the chestplate, leggings and boots is what hasPhoenixArmor
        // requires.
        pchestplate.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 5);
        ShapedRecipe phoenixchestplate = new ShapedRecipe(pchestplate).shape("* *",".%.","ùùù")
                .setIngredient('*',Material.REDSTONE).setIngredient('ù', Material.COAL).setIngredient('.',Material.GOLD_INGOT).setIngredient('%',Material.BLAZE_ROD);
        ItemStack ppants = new ItemStack(Material.GOLD_LEGGINGS, 1);
        setName(ppants, "Phoenix Leggings", commentlore);
        ppants.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 5);
        ShapedRecipe phoenixpants = new ShapedRecipe(ppants).shape("*%*",". .","ù ù")
                .setIngredient('*',Material.REDSTONE).setIngredient('ù', Material.COAL).setIngredient('.',Material.GOLD_INGOT).setIngredient('%',Material.BLAZE_ROD);
        ItemStack pboots = new ItemStack(Material.GOLD_BOOTS, 1);
        setName(pboots, "Phoenix Boots", commentlore);
        pboots.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 5);
        ShapedRecipe phoenixboots = new ShapedRecipe(pboots).shape("   ","* *",". .")
                .setIngredient('*',Material.REDSTONE).setIngredient('.', Material.COAL);
        getServer().addRecipe(phoenixhelmet);
        getServer().addRecipe(phoenixchestplate);
        getServer().addRecipe(phoenixpants);
        getServer().addRecipe(phoenixboots);
    }
    /**
     * Uses the same layouts with bone as the filler and a fireball in the centre.
     */
    public void makeEarthquakeArmor() {
        ItemStack ehelmet = new ItemStack(Material.GOLD_HELMET, 1);
        setName(ehelmet, "Earthquake Helmet", commentlore);
        ehelmet.addUnsafeEnchantment(Enchantment.THORNS, 5);
        ShapedRecipe earthquakehelmet = new ShapedRecipe(ehelmet).shape("   ","*%*",". .")
                .setIngredient('*',Material.REDSTONE).setIngredient('.', Material.BONE).setIngredient('%',Material.FIREBALL);
        ItemStack echestplate = new ItemStack(Material.GOLD_CHESTPLATE, 1);
        setName(echestplate, "Earthquake Chestplate", commentlore);
        // Blast protection 5 on the chestplate, leggings and boots is what hasEarthquakeArmor
        // checks before cancelling block-explosion damage.
        echestplate.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 5);
        ShapedRecipe earthquakechestplate = new ShapedRecipe(echestplate).shape("* *",".%.","ùùù")
                .setIngredient('*',Material.REDSTONE).setIngredient('ù', Material.BONE).setIngredient('.',Material.GOLD_INGOT).setIngredient('%',Material.FIREBALL);
        ItemStack epants = new ItemStack(Material.GOLD_LEGGINGS, 1);
        setName(epants, "Earthquake Leggings", commentlore);
        epants.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 5);
        ShapedRecipe earthquakepants = new ShapedRecipe(epants).shape("*%*",". .","ù ù")
                .setIngredient('*',Material.REDSTONE).setIngredient('ù', Material.BONE).setIngredient('.',Material.GOLD_INGOT).setIngredient('%',Material.FIREBALL);
        ItemStack eboots = new ItemStack(Material.GOLD_BOOTS, 1);
        setName(eboots, "Earthquake Boots", commentlore);
        eboots.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 5);
        ShapedRecipe earthquakeboots = new ShapedRecipe(eboots).shape("   ","* *",". .")
                .setIngredient('*',Material.REDSTONE).setIngredient('.', Material.BONE);
        getServer().addRecipe(earthquakehelmet);
        getServer().addRecipe(earthquakechestplate);
        getServer().addRecipe(earthquakepants);
        getServer().addRecipe(earthquakeboots);
    }
    /**
     * Uses the same layouts with water buckets as the filler and a diamond in the centre.
     */
    public void makeOceanicArmor() {
        ItemStack ohelmet = new ItemStack(Material.GOLD_HELMET, 1);
        setName(ohelmet, "Oceanic Helmet", commentlore);
        // Respiration (OXYGEN) goes on the helmet only. The other three pieces get general
        // protection at level 5.
        ohelmet.addUnsafeEnchantment(Enchantment.OXYGEN, 5);
        ShapedRecipe oceanichelmet = new ShapedRecipe(ohelmet).shape("   ","*%*",". .")
                .setIngredient('*',Material.REDSTONE).setIngredient('.', Material.WATER_BUCKET).setIngredient('%',Material.DIAMOND);
        ItemStack ochestplate = new ItemStack(Material.GOLD_CHESTPLATE, 1);
        setName(ochestplate, "Oceanic Chestplate", commentlore);
        ochestplate.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
        ShapedRecipe oceanicchestplate = new ShapedRecipe(ochestplate).shape("* *",".%.","ùùù")
                .setIngredient('*',Material.REDSTONE).setIngredient('ù', Material.WATER_BUCKET).setIngredient('.',Material.GOLD_INGOT).setIngredient('%',Material.DIAMOND);
        ItemStack opants = new ItemStack(Material.GOLD_LEGGINGS, 1);
        setName(opants, "Oceanic Leggings", commentlore);
        opants.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
        ShapedRecipe oceanicpants = new ShapedRecipe(opants).shape("*%*",". .","ù ù")
                .setIngredient('*',Material.REDSTONE).setIngredient('ù', Material.WATER_BUCKET).setIngredient('.',Material.GOLD_INGOT).setIngredient('%',Material.DIAMOND);
        ItemStack oboots = new ItemStack(Material.GOLD_BOOTS, 1);
        setName(oboots, "Oceanic Boots", commentlore);
        oboots.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
        ShapedRecipe oceanicboots = new ShapedRecipe(oboots).shape("   ","* *",". .")
                .setIngredient('*',Material.REDSTONE).setIngredient('.', Material.WATER_BUCKET);

        getServer().addRecipe(oceanichelmet);
        getServer().addRecipe(oceanicchestplate);
        getServer().addRecipe(oceanicpants);
        getServer().addRecipe(oceanicboots);
    }

}
