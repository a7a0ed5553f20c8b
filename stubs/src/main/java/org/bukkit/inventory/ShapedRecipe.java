// Stand-in for the Minecraft server's class: not the server.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
    private final ItemStack result;
    private String[] rows;
    private final Map<Character, Material> ingredients = new HashMap<Character, Material>();

    public ShapedRecipe(ItemStack result) {
        this.result = new ItemStack(result);
    }

    /** Rows top to bottom; a space is an empty slot. */
    public ShapedRecipe shape(String... rows) {
        this.rows = rows.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    public ItemStack getResult() {
        return new ItemStack(result);
    }

    /** Whether the nine cells of a 3x3 grid, row by row with null for an empty slot, match this shape. */
    public boolean matches(Material[] grid) {
        for (int cell = 0; cell < 9; cell++) {
            String row = cell / 3 < rows.length ? rows[cell / 3] : "";
            char key = cell % 3 < row.length() ? row.charAt(cell % 3) : ' ';
            if (grid[cell] != (key == ' ' ? null : ingredients.get(key))) {
                return false;
            }
        }
        return true;
    }
}
