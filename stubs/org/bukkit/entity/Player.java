package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.*;

// Bukkit API stand-in.
public interface Player extends CommandSender {
	Location getLocation();

	World getWorld();

	UUID getUniqueId();

	GameMode getGameMode();

	boolean hasPotionEffect(PotionEffectType type);

	boolean addPotionEffect(PotionEffect effect, boolean force);
}
