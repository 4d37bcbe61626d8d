package org.bukkit;

import org.bukkit.block.Block;

// Bukkit API stand-in.
public interface World {
	String getName();

	boolean hasStorm();

	int getHighestBlockYAt(Location location);

	Block getBlockAt(Location location);
}
