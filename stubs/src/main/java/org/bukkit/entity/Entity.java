// Stand-in for the Minecraft server's type: not the server.
package org.bukkit.entity;

public interface Entity {
}
