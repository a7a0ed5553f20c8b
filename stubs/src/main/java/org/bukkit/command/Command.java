// Stand-in for the Minecraft server's class: not the server.
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    /** The name declared in plugin.yml, whatever label the sender typed. */
    public String getName() {
        return name;
    }
}
