// Stand-in for the Minecraft server's class: not the server. The entity of a lightning strike.
package org.bukkit.craftbukkit.v1_6_R3.entity;

import org.bukkit.entity.Entity;

public class CraftLightningStrike implements Entity {
}
