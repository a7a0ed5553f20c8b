/*
 * Gives the four armor sets their effects and controls who may craft them. The damage handlers
 * cancel one kind of damage for a player wearing a complete matching set and grant a potion effect
 * instead: speed for lightning, night vision for block explosions, fire resistance for fire, lava
 * and burning, and regeneration for drowning. The craft handler identifies the crafted result with
 * the is* checks, adds unbreaking, and cancels the craft if the player lacks that set's
 * permission. Pieces are recognised by slot type id and an enchantment at exactly level 5,
 * matching what MCPlugin puts on them, not by lore.
 */
package me.Qualenex.LegendaryArmor;

import org.bukkit.craftbukkit.v1_6_R3.entity.CraftLightningStrike;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MyPlayerListener implements Listener {

    private MCPlugin plugin;

    public MyPlayerListener(MCPlugin plugin) {
        this.plugin = plugin;
    }

        /**
         * Acts only when a lightning strike hits a player. That player takes none of the damage if
         * all four Lightning pieces are worn.
         */
        @EventHandler
        public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        Entity victim = event.getEntity();
        Entity damager = event.getDamager();
        if (damager instanceof CraftLightningStrike) {
            if (victim instanceof Player) {
                Player victimplay = (Player)victim;
                if(hasLightningArmor(victimplay)){
                    event.setCancelled(true);
                    // 1800 ticks is 90 seconds at 20 ticks per second. Amplifier 2 is effect level
                    // III, because amplifiers count from zero. The other handlers use the same
                    // values.
                    victimplay.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1800, 2));
                }
            }
        }
    }
        @EventHandler
        public void onEntityDamage(EntityDamageEvent e) {
        // The else-if chain sends each cause to at most one set. BLOCK_EXPLOSION goes to
        // Earthquake, FIRE, LAVA and FIRE_TICK go to Phoenix, and DROWNING goes to Oceanic. Any
        // other cause, or any non-player, passes through unchanged.
        if (e.getEntity() instanceof Player && e.getCause().equals(EntityDamageEvent.DamageCause.BLOCK_EXPLOSION)) {
            Player player = (Player)e.getEntity();
            if(hasEarthquakeArmor(player)) {
                player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1800, 2));
                e.setCancelled(true);
            }
        }else if (e.getEntity() instanceof Player && (e.getCause().equals(EntityDamageEvent.DamageCause.FIRE) || e.getCause().equals(EntityDamageEvent.DamageCause.LAVA) || e.getCause().equals(EntityDamageEvent.DamageCause.FIRE_TICK))) {
            Player player = (Player)e.getEntity();
            if(hasPhoenixArmor(player)) {
                player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 1800, 2));
                e.setCancelled(true);
            }
        }else if (e.getEntity() instanceof Player && e.getCause().equals(EntityDamageEvent.DamageCause.DROWNING)) {
            Player player = (Player)e.getEntity();
            if(hasOceanicArmor(player)) {
                player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 1800, 2));
                e.setCancelled(true);
            }
        }
    }

    /**
     * The is* checks run in order and the first match wins. Example: an Oceanic chestplate has
     * protection 5 and nothing the first three checks test for, so it reaches the last branch and
     * needs la.use.oceanicarmor.
     */
    @EventHandler
    public void onCraftItem(CraftItemEvent event) {
        ItemStack armor = event.getInventory().getResult();
        Player player = (Player) event.getWhoClicked();
        if (isLightningArmor(armor)) {
        	// Unbreaking 10 goes on the result stack before the permission test, so it is added
        	// whether or not the craft goes ahead. No is* check reads DURABILITY, so this does not
        	// change the match.
        	armor.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
            if (!player.hasPermission("la.use.lightningarmor")) {
                // Cancelling stops this craft. A player with the permission receives the enchanted
                // result.
                event.setCancelled(true);
            }
        } else if (isPhoenixArmor(armor)) {
        	armor.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
            if (!player.hasPermission("la.use.phoenixarmor")) {
                event.setCancelled(true);
            }
        } else if (isEarthquakeArmor(armor)) {
        	armor.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
            if (!player.hasPermission("la.use.earthquakearmor")) {
                event.setCancelled(true);
            }
        } else if (isOceanicArmor(armor)) {
        	armor.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
            if (!player.hasPermission("la.use.oceanicarmor")) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * Accepts any of the four ids that the set checks use for the armor slots, with any of the
     * enchantments that the set's pieces carry. The level must be exactly 5, so 4 or 6 does not
     * match. The Phoenix and Earthquake helmets both carry thorns, so their names tell them apart.
     */
    private boolean isLightningArmor(ItemStack armor) {
    	return (armor.getType().getId()==314 || armor.getType().getId()==315 || armor.getType().getId()==316 || armor.getType().getId()==317) && (armor.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE)==5 || armor.getEnchantmentLevel(Enchantment.PROTECTION_FALL)==5);
    }
    private boolean isPhoenixArmor(ItemStack armor) {
    	// && binds tighter than ||, so the name test applies only to the thorns alternative. A
    	// piece with fire protection 5 passes whatever its name.
    	return (armor.getType().getId()==314 || armor.getType().getId()==315 || armor.getType().getId()==316 || armor.getType().getId()==317) && (armor.getEnchantmentLevel(Enchantment.PROTECTION_FIRE)==5 || armor.getEnchantmentLevel(Enchantment.THORNS)==5 && "Phoenix Helmet".equals(armor.getItemMeta().getDisplayName()));
    }
    private boolean isEarthquakeArmor(ItemStack armor) {
    	// Uses the same grouping as isPhoenixArmor: blast protection 5 alone is enough, while
    	// thorns 5 also needs the Earthquake Helmet name.
    	return (armor.getType().getId()==314 || armor.getType().getId()==315 || armor.getType().getId()==316 || armor.getType().getId()==317) && (armor.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS)==5 || armor.getEnchantmentLevel(Enchantment.THORNS)==5 && "Earthquake Helmet".equals(armor.getItemMeta().getDisplayName()));
    }
    private boolean isOceanicArmor(ItemStack armor) {
    	// Respiration 5 marks the helmet, and protection 5 marks the other three pieces.
    	return (armor.getType().getId()==314 || armor.getType().getId()==315 || armor.getType().getId()==316 || armor.getType().getId()==317) && (armor.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL)==5 || armor.getEnchantmentLevel(Enchantment.OXYGEN)==5);
    }
    /**
     * Reads the four armor slots and returns false as soon as one is null. It then requires each
     * slot's exact type id (helmet 314, chestplate 315, leggings 316, boots 317) and its set's
     * enchantment at exactly level 5. Names and lore are not checked. Example: a Lightning set
     * whose boots have feather falling 4 fails on the last test.
     */
    @SuppressWarnings("null")
    private boolean hasLightningArmor(Player player) {
        ItemStack helmet = null;
        ItemStack chest = null;
        ItemStack leggings = null;
        ItemStack boots = null;
        if(player.getInventory().getBoots() != null)
            boots = player.getInventory().getBoots();
        else
            return false;
        if(player.getInventory().getChestplate() != null)
            chest = player.getInventory().getChestplate();
        else
            return false;
        if(player.getInventory().getLeggings() != null)
            leggings = player.getInventory().getLeggings();
        else
            return false;
        if(player.getInventory().getHelmet() != null)
            helmet = player.getInventory().getHelmet();
        else
            return false;
        if (boots.getType().getId()==317 && leggings.getType().getId()==316 && chest.getType().getId()==315 && helmet.getType().getId()==314 && helmet.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE)==5 && chest.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE)==5 && leggings.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE)==5 && boots.getEnchantmentLevel(Enchantment.PROTECTION_FALL)==5)
            return true;
        return false;
    }
    /**
     * Walks the slots as hasLightningArmor does. The helmet test is thorns 5 with no name check,
     * so either thorns helmet from MCPlugin completes the set when the other three pieces carry
     * fire protection 5.
     */
    @SuppressWarnings("null")
    private boolean hasPhoenixArmor(Player player) {
        ItemStack helmet = null;
        ItemStack chest = null;
        ItemStack leggings = null;
        ItemStack boots = null;
        if(player.getInventory().getBoots() != null)
            boots = player.getInventory().getBoots();
        else
            return false;
        if(player.getInventory().getChestplate() != null)
            chest = player.getInventory().getChestplate();
        else
            return false;
        if(player.getInventory().getLeggings() != null)
            leggings = player.getInventory().getLeggings();
        else
            return false;
        if(player.getInventory().getHelmet() != null)
            helmet = player.getInventory().getHelmet();
        else
            return false;
        if (boots.getType().getId()==317 && leggings.getType().getId()==316 && chest.getType().getId()==315 && helmet.getType().getId()==314 && helmet.getEnchantmentLevel(Enchantment.THORNS)==5 && chest.getEnchantmentLevel(Enchantment.PROTECTION_FIRE)==5 && leggings.getEnchantmentLevel(Enchantment.PROTECTION_FIRE)==5 && boots.getEnchantmentLevel(Enchantment.PROTECTION_FIRE)==5)
            return true;
        return false;
    }
    /**
     * Walks the slots the same way. A thorns 5 helmet of either name counts here too, with blast
     * protection 5 required on the other three pieces.
     */
    @SuppressWarnings("null")
    private boolean hasEarthquakeArmor(Player player) {
        ItemStack helmet = null;
        ItemStack chest = null;
        ItemStack leggings = null;
        ItemStack boots = null;
        if(player.getInventory().getBoots() != null)
            boots = player.getInventory().getBoots();
        else
            return false;
        if(player.getInventory().getChestplate() != null)
            chest = player.getInventory().getChestplate();
        else
            return false;
        if(player.getInventory().getLeggings() != null)
            leggings = player.getInventory().getLeggings();
        else
            return false;
        if(player.getInventory().getHelmet() != null)
            helmet = player.getInventory().getHelmet();
        else
            return false;
        if (boots.getType().getId()==317 && leggings.getType().getId()==316 && chest.getType().getId()==315 && helmet.getType().getId()==314 && helmet.getEnchantmentLevel(Enchantment.THORNS)==5 && chest.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS)==5 && leggings.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS)==5 && boots.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS)==5)
            return true;
        return false;
    }
    /**
     * Walks the slots the same way, requiring respiration 5 on the helmet and protection 5 on the
     * chestplate, leggings and boots.
     */
    @SuppressWarnings("null")
    private boolean hasOceanicArmor(Player player) {
        ItemStack helmet = null;
        ItemStack chest = null;
        ItemStack leggings = null;
        ItemStack boots = null;
        if(player.getInventory().getBoots() != null)
            boots = player.getInventory().getBoots();
        else
            return false;
        if(player.getInventory().getChestplate() != null)
            chest = player.getInventory().getChestplate();
        else
            return false;
        if(player.getInventory().getLeggings() != null)
            leggings = player.getInventory().getLeggings();
        else
            return false;
        if(player.getInventory().getHelmet() != null)
            helmet = player.getInventory().getHelmet();
        else
            return false;
        if (boots.getType().getId()==317 && leggings.getType().getId()==316 && chest.getType().getId()==315 && helmet.getType().getId()==314 && helmet.getEnchantmentLevel(Enchantment.OXYGEN)==5 && chest.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL)==5 && leggings.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL)==5 && boots.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL)==5)
            return true;
        return false;
    }
}
