/*
 * Plugin entry point: on enable it registers the command executor and listeners, makes sure the
 * configuration file exists at the expected version, then asks a remote update endpoint for the
 * latest version. The public name prefix, ver and upd fields are read by the command and listener
 * classes, and the reload command runs onDisable then onEnable on this same instance.
 */
package com.zenvara.therain;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class TheRain extends JavaPlugin{
	
	public String dirConfig;
	
	private PluginDescriptionFile pdffile = getDescription();
	/**
	 * Built once from the plugin description when the instance is constructed; used as the colored
	 * prefix in chat and console messages.
	 */
	public String name = ChatColor.DARK_GRAY + "[" + ChatColor.DARK_GREEN + pdffile.getName() + ChatColor.DARK_GRAY + "] ";
	public String ver = pdffile.getVersion();
	
	private String key = "key=YOUR_API_KEY&resource=";
	public boolean upd = false;
	
	@Override
	public void onEnable(){
		getLogger().info(ChatColor.GREEN + "TheRain [" + ver + "] has been succesfully ENABLED.");
		allreg();
		ymlreg();
		updcheck();
	}
	
	@Override
	public void onDisable() {
		// Needed so that a re-enable through the reload command does not leave the old listeners
		// registered.
		HandlerList.unregisterAll(this);
		getLogger().info(ChatColor.YELLOW + "TheRain [" + ver + "] has been succesfully DISABLED.");
	}

	@SuppressWarnings("deprecation")
	private void updcheck() {
		try{
			HttpURLConnection con =(HttpURLConnection)(new URL("https://api.spigotmc.org/legacy/update.php?resource=65877").openConnection());
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.getOutputStream().write((key + 65877).getBytes("UTF-8"));
			// Only the first response line is compared, ignoring case, with the description
			// version, so any difference, newer or older, counts as an update. An empty response
			// gives null and is reported through the catch below as a connection error.
			String v = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
			if(!v.equalsIgnoreCase(ver)){
				getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&' , name + "&2A new version is available &8(&b" + v + "&8)&2. Download in: &ehttps://www.spigotmc.org/resources/therain-1-8-x-1-12-x-%E2%9C%AF-acid-water-acid-rain-customizable-yeah-%E2%9C%AF.65877/&2."));
				upd = true;
			}
			else {
				getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&' , name + "&aThe plugin is &bupdated&a."));
			}
		} catch (IOException | NullPointerException ex) {
			getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&' , name + "&4ERROR: &cCould not make connection to &6SpigotMC.org"));
			ex.printStackTrace();
		}
	}
	
	public void allreg(){
		getCommand("therain").setExecutor(new Commands(this));
		getServer().getPluginManager().registerEvents(new Listeners(this),this);
	}
	
	public void ymlreg() {
		File f = new File(getDataFolder(), "config.yml");
		File old = new File(getDataFolder(), "old_config.yml");
		dirConfig = f.getPath();
		FileConfiguration c = getConfig();
		// The bundled default is written only when no file exists yet.
		if (!f.exists()) {
			c.options().copyDefaults(true);
			this.saveDefaultConfig();
		}
		// Any config-version other than 1 renames the current file to old_config.yml. With the
		// file gone, saveDefaultConfig writes a fresh copy, and reloadConfig makes getConfig read
		// it instead of the old contents.
		if(c.getInt("config-version") != 1) {
			f.renameTo(old);
			this.saveDefaultConfig();
			this.reloadConfig();
			getLogger().info(ChatColor.translateAlternateColorCodes('&' , name + "&cThe config version was changed. Config has been &ereloaded&c..."));
		}

	}
		

}
