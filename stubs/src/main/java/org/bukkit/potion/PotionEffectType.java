// Stand-in for the Minecraft server's class: not the server. Only the effect types LegendaryArmor gives.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, FIRE_RESISTANCE, NIGHT_VISION, REGENERATION
}
