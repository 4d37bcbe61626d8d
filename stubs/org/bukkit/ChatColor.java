package org.bukkit;

// Bukkit API stand-in.
public enum ChatColor {
	DARK_GREEN('2'), DARK_GRAY('8'), GREEN('a'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}

	/**
	 * Unlike Bukkit, keeps the code letter's case.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(altColorChar + "(?=[0-9A-FK-ORa-fk-or])", "\u00A7");
	}
}
