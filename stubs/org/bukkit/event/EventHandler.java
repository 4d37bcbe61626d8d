package org.bukkit.event;

import java.lang.annotation.*;

// Bukkit API stand-in.
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
	/**
	 * Lacks Bukkit's ignoreCancelled.
	 */
	EventPriority priority() default EventPriority.NORMAL;
}
