package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;

import standin.StandInServer;

// Bukkit API stand-in, in the server's plugins/<name>.
public abstract class JavaPlugin implements Plugin {
	private final StandInServer server = (StandInServer) Bukkit.getServer();
	private final PluginDescriptionFile description = server.description;
	private final File dataFolder = new File(server.folder, "plugins/" + description.getName());
	private final File configFile = new File(dataFolder, "config.yml");
	/**
	 * A plain logger, so messages lack the "[name] " prefix that Bukkit's PluginLogger adds.
	 */
	private final Logger logger = Logger.getLogger(description.getName());
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	/**
	 * Needs no plugin class loader, unlike Bukkit, whose constructor throws without one.
	 */
	public JavaPlugin() {
		description.getCommands().forEach((name, spec) -> {
			PluginCommand command = new PluginCommand();
			commands.put(name, command);
			for (Object alias : (List<?>) spec.get("aliases")) commands.put((String) alias, command);
		});
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return logger;
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(configFile, getResource("config.yml"));
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) try {
			dataFolder.mkdirs();
			Files.copy(getResource("config.yml"), configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
