// Stand-in for the Minecraft server's class: not the server. Holds the result of a craft.
package org.bukkit.inventory;

public class CraftingInventory {
    private final ItemStack result;

    public CraftingInventory(ItemStack result) {
        this.result = result;
    }

    public ItemStack getResult() {
        return result;
    }
}
