// Stand-in for the Bukkit API (see README): an inventory's type, size and title.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final InventoryType type;
	private final int size;
	private final String title;

	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		this.size = size;
		this.title = title;
	}

	@Override
	public String toString() {
		return type + " (" + size + " slots): " + title;
	}
}
