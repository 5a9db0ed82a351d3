// Stand-in for the Bukkit API (see README): the sounds that Disposal's config.yml names.
package org.bukkit;

public enum Sound {
	BLOCK_CHEST_OPEN, BLOCK_ENDER_CHEST_OPEN, BLOCK_SHULKER_BOX_OPEN
}
