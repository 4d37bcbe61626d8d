package org.bukkit;

// Bukkit API stand-in, of 1.8 to 1.12.
public enum Material {
	AIR, STONE, WATER, STATIONARY_WATER
}
