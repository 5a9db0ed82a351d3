// Stand-in for the Bukkit API (see README): where a player stands; Disposal only hands it on to playSound.
package org.bukkit;

public class Location {
}
