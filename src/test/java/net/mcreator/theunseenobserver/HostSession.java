package net.mcreator.theunseenobserver;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;

import host.Host;
import net.mcreator.theunseenobserver.network.TheUnseenObserverModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Boots the mod in the stand-in host once per test class (each class runs in a JVM of its own) and
 * reads the lines the host prints. Sessions go through Host.run, as the host runner's commands do.
 */
public abstract class HostSession {
	protected static final Path CONFIG = Path.of("config", "observer_config.toml");
	protected static Path desktop;

	/** A fresh config with the given key/value pairs edited in, and user.home at a new folder with a Desktop. */
	protected static void boot(String... config) throws Exception {
		Path home = Files.createTempDirectory("home");
		desktop = Files.createDirectories(home.resolve("Desktop"));
		System.setProperty("user.home", home.toString());
		Files.deleteIfExists(CONFIG);
		Host.boot();
		for (int i = 0; i < config.length; i += 2)
			setConfig(config[i], config[i + 1]);
	}

	/** Edits one value in the config file, as a player would, with a newer modification time. */
	protected static void setConfig(String key, String value) throws IOException {
		FileTime before = Files.getLastModifiedTime(CONFIG);
		Files.writeString(CONFIG, Files.readString(CONFIG).replaceAll("(?m)^(\\s*" + key + " = ).*$", "$1" + value));
		Files.setLastModifiedTime(CONFIG, FileTime.fromMillis(before.toMillis() + 1000));
	}

	protected static void run(String... commands) throws Exception {
		for (String command : commands)
			Host.run(command);
	}

	protected static int mark() {
		return Host.LINES.size();
	}

	/** The lines printed since mark, without the combining marks the mod's glitch effect adds. */
	protected static List<String> since(int mark) {
		synchronized (Host.LINES) {
			return Host.LINES.subList(mark, Host.LINES.size()).stream().map(l -> l.replaceAll("[\\u0300-\\u036f]", "")).toList();
		}
	}

	protected static long count(int mark, String text) {
		return since(mark).stream().filter(l -> l.contains(text)).count();
	}

	/** Waits up to 20 seconds for a line since mark containing text, for the mod's delayed messages and tasks. */
	protected static String await(int mark, String text) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Host.run("wait 0.05")) {
			for (String line : since(mark))
				if (line.contains(text))
					return line;
		}
		return fail("no line with \"" + text + "\" in 20 s: " + since(mark));
	}

	/** Ticks one at a time, at most max ticks, until a line since mark contains text; for the mod's random gates. */
	protected static String tickUntil(int mark, String text, int max) throws Exception {
		int checked = mark;
		for (int i = 0; i < max; i++) {
			Host.run("tick 1");
			List<String> lines = since(checked);
			checked += lines.size();
			for (String line : lines)
				if (line.contains(text))
					return line;
		}
		return fail("no line with \"" + text + "\" in " + max + " ticks");
	}

	protected static ServerPlayer player(String name) {
		return Host.player(name);
	}

	protected static TheUnseenObserverModVariables.PlayerVariables variables(Player player) {
		return player.getCapability(TheUnseenObserverModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	/** A position printed as "... at X Y Z ...". */
	protected static double[] position(String line) {
		String[] p = line.replaceAll(".* at (-?[\\d.]+ -?[\\d.]+ -?[\\d.]+).*", "$1").split(" ");
		return new double[] { Double.parseDouble(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]) };
	}
}
