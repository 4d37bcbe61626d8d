package org.bukkit.event.weather;

import org.bukkit.World;

// Bukkit API stand-in.
public class WeatherChangeEvent {
	private final World world;

	/**
	 * Has no target weather, unlike Bukkit's toWeatherState.
	 */
	public WeatherChangeEvent(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}
}
