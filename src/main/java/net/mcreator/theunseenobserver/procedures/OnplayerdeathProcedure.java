/*
 * On each respawn of a server player, increments a per-player death count stored in a capability.
 * It then appends a timestamped line to observer_log.txt on the desktop and, after a delay, sends
 * a chat message chosen by that count. Counts 7, 13, 33 and 47 get a fixed 5-second delay and
 * extra follow-up lines. Two helpers roughen the text by appending Unicode combining marks after
 * non-space characters, and one hint is rendered as 8-bit binary groups.
 */
package net.mcreator.theunseenobserver.procedures;

import javax.annotation.Nullable;

import net.mcreator.theunseenobserver.network.TheUnseenObserverModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class OnplayerdeathProcedure {

	/**
	 * Combining marks attach to the character before them, so appending one after a letter stacks
	 * it on that letter instead of adding a visible character.
	 */
	private static final String[] GLITCH = { "\u0334", "\u0335", "\u0336", "\u0337", "\u0338", "\u0353", "\u0354", "\u035e", "\u0328", "\u035d" };

	/**
	 * Light distortion: each non-space character has a 40% chance of getting one mark, so a
	 * 10-letter word gets about four.
	 */
	private static String g(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			sb.append(c);
			if (c != ' ' && Math.random() < 0.4)
				sb.append(GLITCH[(int) (Math.random() * GLITCH.length)]);
		}
		return sb.toString();
	}

	/**
	 * Heavy distortion: each non-space character has a 70% chance of getting two marks. Spaces
	 * stay unmarked, so word breaks remain readable.
	 */
	private static String gg(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			sb.append(c);
			if (c != ' ' && Math.random() < 0.7) {
				for (int i = 0; i < 2; i++)
					sb.append(GLITCH[(int) (Math.random() * GLITCH.length)]);
			}
		}
		return sb.toString();
	}

	/**
	 * Each char becomes its binary code, left-padded with zeros to 8 digits, and the groups are
	 * joined by spaces; for example, 'f' (102) gives 01100110. %8s only pads, so a char above 255
	 * yields more than 8 digits. trim drops the trailing space.
	 */
	private static String toBinary(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray())
			sb.append(String.format("%8s", Integer.toBinaryString(c)).replace(' ', '0')).append(" ");
		return sb.toString().trim();
	}

	@SubscribeEvent
	public static void onPlayerRespawned(PlayerEvent.PlayerRespawnEvent event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;

		if (entity instanceof ServerPlayer _player) {
			if (_player.m_9236_().m_5776_())
				return;

			// Reads the stored count, or a fresh PlayerVariables when the capability is absent,
			// and adds 1. The new value is written back only when the capability is present, but
			// the message still uses the computed count.
			double newDeathCount = (entity.getCapability(TheUnseenObserverModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new TheUnseenObserverModVariables.PlayerVariables())).death_count + 1;
			entity.getCapability(TheUnseenObserverModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> {
						capability.death_count = newDeathCount;
						capability.syncPlayerVariables(entity);
					});

			// The double is truncated to int so it can be compared against the switch cases and
			// the follow-up checks.
			int deaths = (int) newDeathCount;
			String playerName = entity.m_7755_().getString();
			String realUsername = System.getProperty("user.name");

			// The file line is written synchronously on this tick, before any delayed chat line.
			logDeath(playerName, realUsername, deaths);

			String msg = getDeathMessage(deaths, playerName, realUsername);
			long delay = getDeathDelay(deaths);

			// The sleeps run on a thread of their own, which hands each line to the server thread.
			// Follow-ups come after the main message. For example, count 7 shows the message at 5 s,
			// the binary hint at 9 s and the last line at 12 s.
			MinecraftServer server = _player.m_9236_().m_7654_();
			new Thread(() -> {
				try {
					Thread.sleep(delay);
					server.execute(() -> _player.m_5661_(Component.m_237113_(msg), false));

					if (deaths == 7) {
						Thread.sleep(4000);
						// The hint is the word find as four 8-bit groups.
						String hint = toBinary("find");
						server.execute(() -> _player.m_5661_(Component.m_237113_(hint), false));
						Thread.sleep(3000);
						server.execute(() -> _player.m_5661_(Component.m_237113_(gg("...the room.")), false));
					}

					if (deaths == 13) {
						Thread.sleep(3000);
						server.execute(() -> _player.m_5661_(Component.m_237113_(gg("13.")), false));
						Thread.sleep(4000);
						server.execute(() -> _player.m_5661_(Component.m_237113_(g("he died on day 13 too.")), false));
						Thread.sleep(4000);
						server.execute(() -> _player.m_5661_(Component.m_237113_(gg("coincidence.")), false));
						Thread.sleep(3000);
						server.execute(() -> _player.m_5661_(Component.m_237113_(g("probably.")), false));
					}

					if (deaths == 33) {
						Thread.sleep(3000);
						server.execute(() -> _player.m_5661_(Component.m_237113_("stop dying."), false));
					}

					if (deaths == 47) {
						Thread.sleep(4000);
						server.execute(() -> _player.m_5661_(Component.m_237113_(gg("47.")), false));
						Thread.sleep(5000);
						server.execute(() -> _player.m_5661_(Component.m_237113_(g("that's how many days he had.")), false));
						Thread.sleep(4000);
						server.execute(() -> _player.m_5661_(Component.m_237113_(gg("you're catching up.")), false));
					}

				} catch (InterruptedException ignored) {
				}
			}).start();
		}
	}

	private static String getDeathMessage(int deaths, String player, String real) {
		// Exact counts pick fixed lines. The default branch checks in order: from 50 up, every
		// multiple of 10 names the OS user; other counts above 20 get the "i counted" line; the
		// rest get a plain count. For example, 60 gets the user-name line, 55 and 40 get "i
		// counted", and 4 gets the plain line.
		return switch (deaths) {
		case 1 -> g("that was your first time.") + " " + gg("it won't be the last.");
		case 2 -> gg("twice.") + " " + g("are you learning?");
		case 3 -> g(player + ".") + " " + gg("you've died 3 times.") + " " + g("do you enjoy this?");
		case 5 -> gg("5 times.") + " " + g("i'm starting to like you.");
		case 7 -> g("7.") + " " + gg("he noticed that number too.");
		case 10 -> gg("why") + " " + g("do you keep") + " " + gg("coming back.");
		// The digits already carry combining marks before gg adds more.
		case 13 -> gg("1\u03383\u0337.");
		case 21 -> g("21 deaths.") + " " + gg("i remember everything.");
		case 33 -> "stop dying.";
		case 47 -> gg("4\u03377\u0338.") + " " + g("...");
		default -> {
			if (deaths >= 50 && deaths % 10 == 0)
				yield gg(real + ".") + " " + g("you've died " + deaths + " times.") + " " + gg("why.");
			if (deaths > 20)
				yield g("you've died " + deaths + " times.") + " " + gg("i counted.");
			yield gg("you've died " + deaths + " times.");
		}
		};
	}

	private static long getDeathDelay(int deaths) {
		return switch (deaths) {
		// Counts with follow-ups wait a fixed 5000 ms; all others wait a random 2000 ms up to just
		// under 4000 ms.
		case 7, 13, 33, 47 -> 5000;
		default -> 2000 + (long) (Math.random() * 2000);
		};
	}

	private static void logDeath(String playerName, String realUsername, int deaths) {
		try {
			// This is the same file ObserverlogProcedure writes, so its next full rewrite replaces
			// the death lines appended here.
			String desktop = System.getProperty("user.home") + "/Desktop/observer_log.txt";
			String time = java.time.LocalDateTime.now()
					.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
			String line = "[" + time + "] " + playerName + " died. total: " + deaths;
			// The suffixes use an em dash and only mark the counts that also have follow-up
			// messages.
			if (deaths == 13)
				line += " \u2014 he noticed.";
			if (deaths == 47)
				line += " \u2014 getting close.";
			if (deaths == 33)
				line += " \u2014 stop.";
			// CREATE with APPEND adds one line per death and creates the file if it is missing.
			// IOExceptions are dropped so a failed write does not stop the chat message.
			java.nio.file.Files.writeString(java.nio.file.Path.of(desktop), line + "\n",
					java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
		} catch (java.io.IOException ignored) {
		}
	}
}
