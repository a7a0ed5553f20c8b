// Stand-in for the Minecraft server's class: not the server.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;

public class CraftItemEvent extends Event {
    private final CraftingInventory inventory;
    private final HumanEntity whoClicked;

    /**
     * Bukkit's constructor takes a recipe and an InventoryView; this takes neither.
     */
    public CraftItemEvent(CraftingInventory inventory, HumanEntity whoClicked) {
        this.inventory = inventory;
        this.whoClicked = whoClicked;
    }

    public CraftingInventory getInventory() {
        return inventory;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }
}
