// Stand-in for the Minecraft server's class: not the server. Only the materials LegendaryArmor uses,
// with their Minecraft 1.6 item ids.
package org.bukkit;

public enum Material {
    COAL(263), DIAMOND(264), GOLD_INGOT(266),
    GOLD_HELMET(314), GOLD_CHESTPLATE(315), GOLD_LEGGINGS(316), GOLD_BOOTS(317),
    WATER_BUCKET(326), REDSTONE(331), GLOWSTONE_DUST(348), BONE(352), BLAZE_ROD(369), FIREBALL(385), NETHER_STAR(399);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
