package org.bukkit;

// Bukkit API stand-in.
public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE
}
