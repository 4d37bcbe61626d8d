/*
 * Handles the plugin's command by its first argument: help and version print fixed text, reload
 * needs the therain.admin permission and restarts the plugin, and any other argument, or none,
 * prints the configured unknown-command message. Every path returns true, so the server never
 * follows up with the command's usage text.
 */
package com.zenvara.therain;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class Commands implements CommandExecutor {
	
	private TheRain pl;
	
	public Commands(TheRain plugin) {
        this.pl = plugin;
    }

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		FileConfiguration c = pl.getConfig();
		if(args.length > 0){
			if(args[0].equalsIgnoreCase("help")) {
				s.sendMessage(ChatColor.translateAlternateColorCodes('&', " &8▪ &c/rain help &8» &7Display this message.\n &8▪ &c/rain version &8» &7Version of the plugin.\n &8▪ &c/rain reload &8» &7Reload the config files."));
				return true;
			} else if(args[0].equalsIgnoreCase("version")) {
				s.sendMessage(ChatColor.translateAlternateColorCodes('&', " &8▪ &7Version: &a" + pl.ver + "\n &8▪ &7Autor: &aPluginDev"));
				return true;
			} else if(args[0].equalsIgnoreCase("reload")) {
				if(s.hasPermission("therain.admin")) {
					pl.reloadConfig();
					// onDisable unregisters every listener of this plugin before onEnable
					// registers a new executor and listener set, checks the config version again
					// and repeats the update check; without the unregister step each reload would
					// stack another copy of every event handler.
					pl.onDisable();
					pl.onEnable();
					s.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.name + "&7 The plugin has been &areloaded &7(&c" + pl.ver + "&7)."));
					return true;
				} else {
					s.sendMessage(ChatColor.translateAlternateColorCodes('&', c.getString("messages.noPermission")));
					return true;
				}
			} else {
				s.sendMessage(pl.name + ChatColor.translateAlternateColorCodes('&', c.getString("messages.unknownCommand")));
			}
		}
		else {
			s.sendMessage(pl.name + ChatColor.translateAlternateColorCodes('&', c.getString("messages.unknownCommand")));
		}
		return true;
	}

}
