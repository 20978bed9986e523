package net.mcreator.theunseenobserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.minecraft.client.Minecraft;

/** The observer log is one file for the whole server, so its test runs first, while its player is the only one. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PlayerEventsTest extends HostSession {
	private static int joined;

	@BeforeAll
	static void start() throws Exception {
		boot();
		joined = mark();
		run("join Watcher 10 64 20", "tick 1");
	}

	/** The first player tick writes the Desktop log, two messages follow, and it is rewritten every 72000 ticks. */
	@Test
	@Order(1)
	void observerLogIsWrittenThenUpdated() throws Exception {
		String log = Files.readString(desktop.resolve("observer_log.txt"));
		assertTrue(log.contains("Subject:         Watcher\nReal name:       " + System.getProperty("user.name")), log);
		assertTrue(log.contains("Last position:   10, 64, 20"), log);
		await(joined, "chat to Watcher: i've been keeping notes.");
		await(joined, "chat to Watcher: check your desktop.");
		run("tp Watcher 100 64 200", "tick 71998");
		assertTrue(Files.readString(desktop.resolve("observer_log.txt")).contains("Last position:   10, 64, 20"));
		run("tick 1");
		assertTrue(Files.readString(desktop.resolve("observer_log.txt")).contains("Last position:   100, 64, 200"));
	}

	/** A rare tick gives the glitched book and two messages, once: the flag is kept and sent to the client. */
	@Test
	void observerBookIsGivenOnce() throws Exception {
		run("join Reader 30 64 0");
		int mark = mark();
		String observerBook = "item given to Reader: minecraft:written_book{pages:['{\"text\":\".\\\\n\\\\n69";
		String book = tickUntil(mark, observerBook, 600000);
		assertTrue(book.contains("title:\"unknown\""), book);
		assertTrue(book.contains("his name is\\\\nReader"), book);
		await(mark, "chat to Reader: something appeared in your inventory.");
		await(mark, "chat to Reader: i've been keeping notes.");
		assertEquals(1, variables(player("Reader")).book_given);
		assertEquals(1, variables(Minecraft.m_91087_().clientOf(player("Reader"))).book_given);
		run("tick 60000");
		assertEquals(1, count(mark, observerBook));
	}

	/** Each respawn counts, across the new player objects, with its message and a log line. */
	@Test
	void deathsAreCountedAcrossRespawns() throws Exception {
		run("join Mortal 50 64 0");
		int mark = mark();
		run("respawn Mortal");
		await(mark, "chat to Mortal: that was your first time. it won't be the last.");
		run("respawn Mortal");
		await(mark, "chat to Mortal: twice. are you learning?");
		run("respawn Mortal");
		await(mark, "chat to Mortal: Mortal. you've died 3 times. do you enjoy this?");
		assertEquals(3, variables(player("Mortal")).death_count);
		assertTrue(Files.readString(desktop.resolve("observer_log.txt")).contains("Mortal died. total: 3\n"));
	}

	/** The special counts win over the rules; multiples of ten from 50 name the real user; over 20 "i counted". */
	@Test
	void deathMessagesFollowTheCount() throws Exception {
		String user = System.getProperty("user.name");
		run("join Nine 70 64 0");
		int mark = mark();
		for (int i = 0; i < 51; i++)
			run("respawn Nine");
		await(mark, "chat to Nine: you've died 4 times.");
		await(mark, "chat to Nine: ...the room.");
		await(mark, "chat to Nine: he died on day 13 too.");
		await(mark, "chat to Nine: 21 deaths. i remember everything.");
		await(mark, "chat to Nine: you've died 22 times. i counted.");
		await(mark, "chat to Nine: you've died 40 times. i counted.");
		await(mark, "chat to Nine: you're catching up.");
		await(mark, "chat to Nine: " + user + ". you've died 50 times. why.");
		await(mark, "chat to Nine: you've died 51 times. i counted.");
		assertEquals(2, count(mark, "chat to Nine: stop dying."));
		String log = Files.readString(desktop.resolve("observer_log.txt"));
		assertTrue(log.contains("Nine died. total: 13 \u2014 he noticed.\n") && log.contains("Nine died. total: 33 \u2014 stop.\n"), log);
	}

	/** Every 7200 ticks, on a coin toss, a sound four blocks behind the player; the timer is sent to the client. */
	@Test
	void paranoiaSoundPlaysBehindThePlayer() throws Exception {
		run("join Nervous 200.5 64 0.5", "tp Nervous 200.5 64 0.5 90 0");
		int mark = mark();
		run("tick 7199");
		assertEquals(0, count(mark, "paranoia_sounds at 204.5 65.5 0.5"));
		tickUntil(mark, "sound the_unseen_observer:paranoia_sounds at 204.5 65.5 0.5 (AMBIENT, volume 1.0", 7200 * 14);
		double timer = variables(player("Nervous")).horror_timer;
		assertTrue(timer < 7200, "reset after the sound: " + timer);
		assertEquals(timer, variables(Minecraft.m_91087_().clientOf(player("Nervous"))).horror_timer);
	}
}
