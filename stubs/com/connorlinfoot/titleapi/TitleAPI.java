package com.connorlinfoot.titleapi;

import org.bukkit.entity.Player;

// Stand-in for the TitleAPI plug-in: the title is shown as a message.
public class TitleAPI {
	public static void sendTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle) {
		player.sendMessage("title: " + title + " / " + subtitle);
	}
}
