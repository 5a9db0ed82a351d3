// Stand-in for the Bukkit API (see README): a player with a name and a set of permissions;
// what the player gets is printed as "[NAME] ...".
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	private final String name;
	private final Collection<String> permissions;

	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		// Only listed names count; Bukkit also applies operator status and permission defaults.
		return permissions.contains(permission);
	}

	public Location getLocation() {
		return new Location();
	}

	public void openInventory(Inventory inventory) {
		sendMessage("opened " + inventory);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("hears " + sound);
	}
}
