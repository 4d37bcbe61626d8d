package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Bukkit API stand-in.
public class PlayerMoveEvent extends PlayerEvent {
	/**
	 * Carries no from and to locations, unlike Bukkit.
	 */
	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
