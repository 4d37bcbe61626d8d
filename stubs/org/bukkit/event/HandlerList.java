package org.bukkit.event;

import java.util.*;

import org.bukkit.plugin.Plugin;

// Bukkit API stand-in, of {plugin, listener, method}.
public class HandlerList {
	public static final List<Object[]> handlers = new ArrayList<>();

	public static void unregisterAll(Plugin plugin) {
		handlers.removeIf(handler -> handler[0] == plugin);
	}
}
