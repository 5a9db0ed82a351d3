// Stand-in for the Bukkit API (see README): the container inventories and their sizes.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27), DISPENSER(9), DROPPER(9), HOPPER(5), ENDER_CHEST(27), BARREL(27), SHULKER_BOX(27);

	private final int size;

	InventoryType(int size) {
		this.size = size;
	}

	public int getDefaultSize() {
		return size;
	}
}
