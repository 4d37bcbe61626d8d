/*
 * Runs the plugin on StandInServer in a new temporary folder for each test and checks what the
 * console and players receive and which potion effects they get. start writes an optional
 * config.yml, builds the server, loads the main class named in plugin.yml, collects log messages
 * and calls onEnable; tests that need their own config call start again after @BeforeEach has
 * already called it. join, move and command let a test act as a player at 0, 64, 0 in the main
 * world.
 */
package com.zenvara.therain;

import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import standin.*;
import standin.StandInServer.*;

class TheRainTest {
	final List<String> log = new ArrayList<>();
	@TempDir
	File dir;
	StandInServer server;
	TheRain pl;

	@BeforeEach
	void start() throws Exception {
		start(null);
	}

	List<String> start(String config) throws Exception {
		// The file is written before the server is built, so saveDefaultConfig finds it and keeps
		// it; a second start overwrites the default that the first start copied.
		if (config != null) Files.write(file("config.yml").toPath(), config.getBytes());
		// Building a server clears every registered handler, so the plugin from an earlier start
		// stops hearing events.
		server = new StandInServer(dir);
		pl = (TheRain) server.load();
		// log.add returns true, so every record is still logged while its message is kept.
		pl.getLogger().setFilter(record -> log.add(record.getMessage()));
		pl.onEnable();
		// This is the live console list, so later broadcasts and replies to the console also land
		// in it.
		return server.received;
	}

	File file(String name) {
		return new File(dir, "plugins/TheRain/" + name);
	}

	void answer(String version) throws Exception {
		System.setProperty("standin.update.port", "" + UpdateServer.start(version, 0));
	}

	StandInPlayer join(String... permissions) {
		return server.join(new Location(server.world, 0, 64, 0), permissions);
	}

	List<String> move(StandInPlayer player) {
		// Moving to the same spot only fires PlayerMoveEvent.
		player.moveTo(player.getLocation());
		return player.received;
	}

	String command(String line) {
		// Each call joins another player, who also goes into server.players and gets later
		// broadcasts.
		StandInPlayer player = join();
		server.dispatchCommand(player, line);
		return player.received.toString();
	}

	@Test
	void enableWritesConfigAndLogs() {
		assertTrue(file("config.yml").exists());
		pl.onDisable();
		assertTrue(log.get(0).endsWith("ENABLED.") && log.get(1).endsWith("DISABLED."));
	}

	@Test
	void outdatedConfigIsKeptAndReplaced() throws Exception {
		start("config-version: 0\nrain-damage: false");
		assertTrue(file("old_config.yml").exists());
		assertEquals("true", pl.getConfig().getString("rain-damage"));
		assertTrue(log.toString().contains("The config version was changed"));
	}

	@Test
	void updateCheckAndAdminNotice() throws Exception {
		answer("2.0");
		assertTrue(start(null).get(0).contains("new version is available §8(§b2.0"));
		assertTrue(join("therain.admin").received.get(0).contains("new version"));
		assertTrue(join().received.isEmpty());
		answer("1.0");
		assertTrue(start(null).get(0).contains("is §bupdated"));
		assertTrue(join("therain.admin").received.isEmpty());
		// This points update requests at port 1, where the test expects the check to report an
		// error.
		System.setProperty("standin.update.port", "1");
		assertTrue(start(null).get(0).contains("ERROR"));
		assertTrue(server.dispatchCommand(server, "rain"));
		server.world.setStorm(true);
		// The three console lines expected are the update error, the reply to the bare command and
		// the storm notice.
		assertEquals(3, server.received.size());
	}

	@Test
	void help() {
		assertTrue(command("rain help").contains("/rain reload"));
	}

	@Test
	void version() {
		assertEquals("[ §8▪ §7Version: §a1.0\n §8▪ §7Autor: §aPluginDev]", command("therain version"));
	}

	@Test
	void reloadRereadsConfigForAdminsOnly() throws Exception {
		assertEquals("[§cNo permission.]", command("rain reload"));
		Files.write(file("config.yml").toPath(), "messages:\n  rainStart: 'Rain in '".getBytes());
		server.dispatchCommand(server, "rain reload");
		assertTrue(server.received.get(2).contains("§areloaded"));
		server.world.setStorm(true);
		// The first player is the one that command created; after the reload the new rainStart
		// text is sent with the world name after it.
		assertEquals("[§cNo permission., Rain in world]", server.players.get(0).received.toString());
	}

	@Test
	void unknownOrNoArgument() {
		assertEquals("[" + pl.name + "§cUnknown command, see /rain help.]", command("therain foo"));
		assertEquals(command("therain foo"), command("therain"));
	}

	@Test
	void weatherIsAnnouncedInEnabledWorlds() {
		server.new StandInWorld("nether").setStorm(true);
		server.world.setStorm(true);
		server.world.setStorm(false);
		// Index 0 is the update-check line; the storm in the nether world adds no line of its own.
		assertEquals("[§7Acid rain in §cworld, §7Acid rain ends in §aworld]", server.received.subList(1, 3).toString());
	}

	@Test
	void acidRainOncePerIntervalSparesCreativeBreathingShelteredAndOtherWorlds() throws Exception {
		start("TitleAPI-support: true");
		StandInWorld nether = server.new StandInWorld("nether");
		nether.setStorm(true);
		server.world.setStorm(true);
		StandInPlayer player = join();
		move(player);
		// received only grows, so these two messages are everything that both moves produced
		// together.
		assertEquals("[§cAcid rain burns you!, title: &cAcid rain / &7Find shelter!]", move(player).toString());
		assertEquals(new HashSet<>(Arrays.asList(POISON, CONFUSION)), player.effects);
		join().gameMode = GameMode.CREATIVE;
		join().effects.add(WATER_BREATHING);
		server.join(new Location(nether, 0, 64, 0));
		// With stone at 1, 67, 0, getHighestBlockYAt gives 67 for the player who joins next at 1,
		// 64, 0, which is above that player's 64.
		server.world.setType(1, 67, 0, Material.STONE);
		server.join(new Location(server.world, 1, 64, 0));
		// Indexes 1 to 4 are the creative player, the water-breathing player, the player in the
		// nether and the sheltered player.
		for (StandInPlayer spared : server.players.subList(1, 5)) {
			assertTrue(move(spared).isEmpty());
			assertFalse(spared.hasPotionEffect(POISON));
		}
	}

	@Test
	void acidWater() throws Exception {
		start("TitleAPI-support: true");
		// The water is at the player's own block and no storm is set, so only the water check can
		// act.
		server.world.setType(0, 64, 0, Material.STATIONARY_WATER);
		StandInPlayer player = join();
		assertEquals("[§cAcid water burns you!, title: &cAcid water / &7Get out!]", move(player).toString());
		assertTrue(player.hasPotionEffect(POISON));
	}
}
