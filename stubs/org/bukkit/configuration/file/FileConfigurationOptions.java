package org.bukkit.configuration.file;

// Bukkit API stand-in; nothing is saved here.
public class FileConfigurationOptions {
	public FileConfigurationOptions copyDefaults(boolean value) {
		return this;
	}
}
