package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Bukkit API stand-in.
public class PlayerJoinEvent extends PlayerEvent {
	/**
	 * Takes no join message, unlike Bukkit.
	 */
	public PlayerJoinEvent(Player player) {
		super(player);
	}
}
