package org.bukkit;

import org.bukkit.block.Block;

// Bukkit API stand-in.
public class Location {
	public final World world;
	/**
	 * Whole-number coordinates, unlike Bukkit's doubles.
	 */
	public final int x, y, z;

	public Location(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockY() {
		return y;
	}

	public Block getBlock() {
		return world.getBlockAt(this);
	}
}
