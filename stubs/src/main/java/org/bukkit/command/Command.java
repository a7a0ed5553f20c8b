// Stand-in for the Minecraft server's class: not the server.
package org.bukkit.command;

public abstract class Command {
}
