package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

// Bukkit API stand-in: the file over the defaults.
public class FileConfiguration {
	private final Object values, defaults;

	public FileConfiguration(File file, InputStream defaults) {
		this.defaults = new Yaml().load(defaults);
		try (InputStream in = file.exists() ? new FileInputStream(file) : null) {
			values = in == null ? null : new Yaml().load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Object get(String path) {
		Object value = values, fallback = defaults;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
			fallback = fallback instanceof Map ? ((Map<?, ?>) fallback).get(key) : null;
		}
		return value != null ? value : fallback;
	}

	public FileConfigurationOptions options() {
		return new FileConfigurationOptions();
	}

	public String getString(String path) {
		// A path found in neither map throws here, where Bukkit gives null.
		return get(path).toString();
	}

	public int getInt(String path) {
		// Bukkit gives 0 instead of throwing.
		return ((Number) get(path)).intValue();
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		return (List<String>) get(path);
	}
}
