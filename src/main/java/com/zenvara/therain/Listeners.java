/*
 * Applies the configured potion effects to players exposed to rain or standing in water in the
 * listed worlds, and announces weather changes. On each move the player's world is matched against
 * enabled-worlds, and in survival or adventure mode without water breathing, each name in
 * acid-effects is applied. A per-player cooldown map limits the chat and title warnings. The join
 * notice for admins depends on the upd flag that the plugin's startup check sets.
 */
package com.zenvara.therain;

import com.connorlinfoot.titleapi.TitleAPI;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Listeners implements Listener {
	
	private final TheRain pl;
	
	/**
	 * Maps a player's UUID to the time in milliseconds before which no further warning is sent;
	 * entries are overwritten but never removed.
	 */
	private HashMap<UUID, Long> cd = new HashMap<UUID, Long>();
	
	public Listeners(TheRain instance) {
		this.pl = instance;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void raindetect(WeatherChangeEvent e) {
		FileConfiguration c = pl.getConfig();
		if(c.getString("rain-damage").equalsIgnoreCase("true")) {
			List<String> w = pl.getConfig().getStringList("enabled-worlds");
			for(int i=0;i<w.size();i++) {
				if(w.get(i).equals(e.getWorld().getName()) && c.getString("weather-change-message").equalsIgnoreCase("true")) {
					// The event fires before the world's weather changes, so hasStorm still
					// reports the old state: true means rain is about to stop. For example, a
					// clear world gives false and broadcasts rainStart, with the world name
					// appended.
					if(e.getWorld().hasStorm()) Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&' , c.getString("messages.rainStop") + e.getWorld().getName()));
					else Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&' , c.getString("messages.rainStart") + e.getWorld().getName()));
	            }
		    }
	    }
    }
	
	@EventHandler(priority = EventPriority.HIGH)
    public void acideffect(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        FileConfiguration c = pl.getConfig();
        List<String> w = pl.getConfig().getStringList("enabled-worlds");
        // The block at the player's feet decides the branch: water types lead to the water branch,
        // and anything else is checked for rain.
        Material m = e.getPlayer().getLocation().getBlock().getType();
        // Each entry equal to the world name repeats the whole check, so a world listed twice gets
        // its effects applied twice per move.
        for(int i=0;i<w.size();i++) {
            if(w.get(i).equals(p.getWorld().getName()) && (p.getGameMode()==GameMode.SURVIVAL || p.getGameMode()==GameMode.ADVENTURE) && !p.hasPotionEffect(PotionEffectType.WATER_BREATHING)) {
                for(String type : c.getStringList("acid-effects")) {
                    if(m!=Material.STATIONARY_WATER && m!=Material.WATER) {
                        //Rain
                        if(p.getWorld().hasStorm()) {
                        	// Exits the whole handler, skipping any remaining effect names, when
                        	// the highest block is more than two above the player's block. For a
                        	// player at Y 64, a highest block at Y 67 gives 66 < 67, so the player
                        	// counts as covered; at Y 66 the player counts as exposed.
                        	if (p.getLocation().getBlockY()+2 < p.getWorld().getHighestBlockYAt(p.getLocation())) return;
                            if(c.getString("rain-damage").equalsIgnoreCase("true")) {
                                // 100 ticks is five seconds at 20 ticks per second, and amplifier
                                // 1 is level II. Because moving re-applies the effect with the
                                // force flag, it lasts as long as the player stays exposed.
                                p.addPotionEffect(new PotionEffect(PotionEffectType.getByName(type),100,1), true);
                                // The continue skips only the warning, never the effect. Once the
                                // first effect name sets the cooldown, later names in the same
                                // event send nothing; with message-interval 10, the next warning
                                // comes at least 10000 ms later.
                                if(cd.containsKey(p.getUniqueId()) && cd.get(p.getUniqueId())>System.currentTimeMillis()) continue;
                                cd.put(p.getUniqueId(), System.currentTimeMillis() + (c.getInt("message-interval") * 1000));
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&' , c.getString("messages.rainChat")));
                                if(c.getString("TitleAPI-support").equalsIgnoreCase("true")) {
                            	    // Title timings are in ticks: 40 to fade in, 100 to stay and
                            	    // 40 to fade out.
                            	    TitleAPI.sendTitle(p, 40, 100, 40, c.getString("messages.rainTitle"), c.getString("messages.rainSubtitle"));
                                }
                            }
                        }
                    }
                    else {
                        //Water
                        if(c.getString("water-damage").equalsIgnoreCase("true")) {
                            // Same as the rain branch, but with no covered check, so water applies
                            // anywhere in a listed world.
                            p.addPotionEffect(new PotionEffect(PotionEffectType.getByName(type),100,1), true);
                            if(cd.containsKey(p.getUniqueId()) && cd.get(p.getUniqueId())>System.currentTimeMillis()) continue;
                            cd.put(p.getUniqueId(), System.currentTimeMillis() + (c.getInt("message-interval") * 1000));
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&' , c.getString("messages.waterChat")));
                            if(c.getString("TitleAPI-support").equalsIgnoreCase("true")) {
                        	    TitleAPI.sendTitle(p, 40, 100, 40, c.getString("messages.waterTitle"), c.getString("messages.waterSubtitle"));
                            }
                        }
                    }
                }
            }
        }
    }

	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.NORMAL)
    public void onOpJoin(PlayerJoinEvent e) {
        if(pl.getConfig().getString("check-updates").equalsIgnoreCase("true")) {
            // upd stays false unless the startup update check got back a version string different
            // from this plugin's.
            if (!pl.upd) return;
            if(e.getPlayer().hasPermission("therain.admin")){
                e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&' , pl.name + "&2A new version is available. Download in: &ehttp://www.spigotmc.org/TheRain/&2..."));
            }
        }
    }


}
