// Stand-in for the Bukkit API (see README): the server's console and its inventories.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	private static final CommandSender CONSOLE = message -> System.out.println(message);

	private Bukkit() {
	}

	/** The console prints each message on standard output. */
	public static CommandSender getConsoleSender() {
		return CONSOLE;
	}

	/** A chest of the given size. */
	public static Inventory createInventory(Object owner, int size, String title) {
		// Takes any size; Bukkit throws unless it is a multiple of 9.
		return new Inventory(InventoryType.CHEST, size, title);
	}

	public static Inventory createInventory(Object owner, InventoryType type, String title) {
		return new Inventory(type, type.getDefaultSize(), title);
	}
}
