package standin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.event.weather.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.potion.*;

// Stand-in for a Bukkit server with a world and players; an event comes before its change.
public class StandInServer implements Server, PluginManager, ConsoleCommandSender {
	public final File folder;
	public final StandInWorld world = new StandInWorld("world");
	public final List<StandInPlayer> players = new ArrayList<>();
	public final List<String> received = new ArrayList<>();
	public PluginDescriptionFile description;
	private JavaPlugin plugin;

	public StandInServer(File folder) {
		this.folder = folder;
		// Drops the handlers of any earlier plugin, so only the latest load hears events.
		HandlerList.handlers.clear();
		Bukkit.setServer(this);
	}

	public JavaPlugin load() throws Exception {
		description = new PluginDescriptionFile(ClassLoader.getSystemResourceAsStream("plugin.yml"));
		return plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
	}

	public StandInPlayer join(Location location, String... permissions) {
		StandInPlayer player = new StandInPlayer(location);
		Collections.addAll(player.permissions, permissions);
		players.add(player);
		callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = plugin.getCommand(words[0]);
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * Reaches every player and the console with no broadcast permission check, unlike Bukkit.
	 */
	public int broadcastMessage(String message) {
		players.forEach(player -> player.sendMessage(message));
		sendMessage(message);
		return players.size() + 1;
	}

	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Takes only public methods, unlike Bukkit, which also registers non-public handlers.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) HandlerList.handlers.add(new Object[] {plugin, listener, method});
		}
	}

	public void callEvent(Object event) {
		// Runs handlers in registration order and ignores EventPriority, unlike Bukkit.
		for (Object[] handler : HandlerList.handlers) {
			Method method = (Method) handler[2];
			if (method.getParameterTypes()[0].isInstance(event)) try {
				method.invoke(handler[1], event);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public void sendMessage(String message) {
		received.add(message);
		System.out.println(message);
	}

	public boolean hasPermission(String name) {
		return true;
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."));
		server.load().onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) server.dispatchCommand(server, in.nextLine());
		server.plugin.onDisable();
	}

	public class StandInWorld implements World {
		private final String name;
		private final Map<String, Material> blocks = new HashMap<>();
		private boolean storm;

		public StandInWorld(String name) {
			this.name = name;
		}

		public void setType(int x, int y, int z, Material type) {
			blocks.put(x + "," + y + "," + z, type);
		}

		public void setStorm(boolean storm) {
			callEvent(new WeatherChangeEvent(this));
			this.storm = storm;
		}

		public String getName() {
			return name;
		}

		public boolean hasStorm() {
			return storm;
		}

		public int getHighestBlockYAt(Location location) {
			int y = 255;
			while (y > 0 && getBlockAt(new Location(this, location.x, y, location.z)).getType() == Material.AIR) y--;
			return y;
		}

		public Block getBlockAt(Location location) {
			Material type = blocks.getOrDefault(location.x + "," + location.y + "," + location.z, Material.AIR);
			return () -> type;
		}
	}

	public class StandInPlayer implements Player {
		private Location location;
		public GameMode gameMode = GameMode.SURVIVAL;
		public final Set<String> permissions = new HashSet<>();
		public final Set<PotionEffectType> effects = new HashSet<>();
		public final List<String> received = new ArrayList<>();

		private StandInPlayer(Location location) {
			this.location = location;
		}

		public void moveTo(Location to) {
			callEvent(new PlayerMoveEvent(this));
			location = to;
		}

		public Location getLocation() {
			return location;
		}

		public World getWorld() {
			return location.world;
		}

		public UUID getUniqueId() {
			return new UUID(0, hashCode());
		}

		public GameMode getGameMode() {
			return gameMode;
		}

		public boolean hasPermission(String name) {
			return permissions.contains(name);
		}

		public boolean hasPotionEffect(PotionEffectType type) {
			return effects.contains(type);
		}

		/**
		 * Always adds the type and returns true with no expiry, where Bukkit refuses a type
		 * already present unless forced.
		 */
		public boolean addPotionEffect(PotionEffect effect, boolean force) {
			effects.add(effect.getType());
			return true;
		}

		public void sendMessage(String message) {
			received.add(message);
		}
	}
}
