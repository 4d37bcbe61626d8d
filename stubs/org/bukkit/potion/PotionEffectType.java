package org.bukkit.potion;

// Bukkit API stand-in.
public class PotionEffectType {
	public static final PotionEffectType WATER_BREATHING = new PotionEffectType(), POISON = new PotionEffectType(), CONFUSION = new PotionEffectType();

	/**
	 * Matches field names with case, unlike Bukkit, which ignores case.
	 */
	public static PotionEffectType getByName(String name) {
		try {
			return (PotionEffectType) PotionEffectType.class.getField(name).get(null);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
