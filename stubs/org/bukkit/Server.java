package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

// Bukkit API stand-in.
public interface Server {
	int broadcastMessage(String message);

	ConsoleCommandSender getConsoleSender();

	PluginManager getPluginManager();
}
