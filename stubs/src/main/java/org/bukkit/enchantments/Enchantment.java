// Stand-in for the Minecraft server's class: not the server. Only the enchantments LegendaryArmor uses.
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION_ENVIRONMENTAL, PROTECTION_FIRE, PROTECTION_FALL, PROTECTION_EXPLOSIONS, PROTECTION_PROJECTILE,
    OXYGEN, THORNS, DURABILITY
}
