/*
 * Writes a text report about the player to observer_log.txt in the Desktop folder under the user's
 * home directory, then rewrites it on a fixed interval. The first non-client player tick creates
 * the file and starts a thread that sends two chat lines, 10 and 13 seconds later. After that,
 * every 72000th counted tick rewrites the whole file with the current name, time and position. The
 * flag, counter and path are static, so all players share them for as long as the class stays
 * loaded.
 */
package net.mcreator.theunseenobserver.procedures;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ObserverlogProcedure {

	/**
	 * Set after the first attempt even if writing failed, so creation is tried only once.
	 */
	private static boolean logCreated = false;
	private static int tickCounter = 0;
	/**
	 * 72000 ticks is one hour at 20 ticks per second. Because the counter counts ticks from all
	 * players, two players online make the rewrite come about twice as often.
	 */
	private static final int LOG_INTERVAL = 72000;
	private static java.nio.file.Path logFile = null;

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END)
			execute(event, event.player);
	}

	public static void execute() {
		execute(null, null);
	}

	private static void execute(@Nullable Event event, @Nullable Entity entity) {
		if (entity == null)
			return;

		if (entity instanceof Player _player) {
			if (_player.m_9236_().m_5776_())
				return;

			// The counter increments before the creation check, so the creation tick counts as 1.
			tickCounter++;

			if (!logCreated) {
				createLogFile(_player);
				logCreated = true;
				// Returning here skips the interval check on the creation tick.
				return;
			}

			if (tickCounter % LOG_INTERVAL == 0)
				updateLogFile(_player);
		}
	}

	private static void createLogFile(Player player) {
		try {
			String desktopPath = System.getProperty("user.home") + "/Desktop";
			// logFile is assigned before the write, so later updates still target this path even
			// if this first write throws.
			logFile = java.nio.file.Paths.get(desktopPath, "observer_log.txt");
			java.nio.file.Files.writeString(logFile, buildLogContent(player), java.nio.file.StandardOpenOption.CREATE,
					java.nio.file.StandardOpenOption.TRUNCATE_EXISTING);

			// The sleeps run on a separate thread so the tick that created the file is not held
			// up.
			new Thread(() -> {
				try {
					Thread.sleep(10000);
					player.m_5661_(Component.m_237113_("i've been keeping notes."), false);
					Thread.sleep(3000);
					player.m_5661_(Component.m_237113_("check your desktop."), false);
				} catch (InterruptedException ignored) {
				}
			}).start();

		} catch (Exception ignored) {
		}
	}

	private static void updateLogFile(Player player) {
		// Stays null only if createLogFile threw before assigning the path.
		if (logFile == null)
			return;
		try {
			// CREATE with TRUNCATE_EXISTING replaces the entire contents, and recreates the file
			// if it was deleted.
			java.nio.file.Files.writeString(logFile, buildLogContent(player), java.nio.file.StandardOpenOption.CREATE,
					java.nio.file.StandardOpenOption.TRUNCATE_EXISTING);
		} catch (Exception ignored) {
		}
	}

	private static String buildLogContent(Player player) {
		String playerName = player.m_7755_().getString();
		String realUsername = System.getProperty("user.name");
		String now = java.time.LocalDateTime.now()
				.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
		// Coordinates are rounded to whole blocks with Math.round.
		String coords = Math.round(player.m_20185_()) + ", " + Math.round(player.m_20186_()) + ", "
				+ Math.round(player.m_20189_());

		return "================================================================\n" + "                     OBSERVER LOG\n"
				+ "================================================================\n" + "\n" + "Subject:         " + playerName
				+ "\n" +

				"Real name:       " + realUsername + "\n" + "Last seen:       " + now + "\n" + "Last position:   " + coords + "\n" + "\n"
				+ "----------------------------------------------------------------\n" + "\n" + "Notes:\n" + "\n" + "  - " + playerName
				+ " has not noticed me yet.\n" + "  - " + realUsername + " does not know this file exists.\n"
				+ "  - I have been here since the beginning.\n" + "\n"
				+ "----------------------------------------------------------------\n" + "\n"
				+ "This file updates automatically.\n" + "Do not delete it. It will come back.\n" + "\n"
				+ "================================================================\n";
	}
}
