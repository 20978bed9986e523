package net.mcreator.theunseenobserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.theunseenobserver.network.TheUnseenObserverModVariables.MapVariables;

class WorldEventsTest extends HostSession {
	@BeforeAll
	static void start() throws Exception {
		boot("doorknock_interval", "40.0", "whisper_interval", "3000.0");
	}

	/** At night, with a door near, three knocks and two lower ones at the door, then two messages. */
	@Test
	void knocksOnANearbyDoorAtNight() throws Exception {
		run("join Knock 1000.5 64 0.5", "setblock 1003 64 0 door_lower", "setblock 1003 65 0 door_upper", "time 13000");
		int mark = mark();
		run("tick 40");
		await(mark, "sound the_unseen_observer:door_sound at 1003.0 64.0 0.0 (BLOCKS, volume 1.5, pitch 1.00)");
		await(mark, "chat to Knock: something knocked.");
		await(mark, "chat to Knock: don't open it.");
		assertEquals(3, count(mark, "door_sound at 1003.0 64.0 0.0 (BLOCKS, volume 1.5, pitch 1.00)"));
		assertEquals(2, count(mark, "door_sound at 1003.0 64.0 0.0 (BLOCKS, volume 1.5, pitch 0.90)"));
		run("setblock 1003 64 0 air");
	}

	/** No knock by day; only a door's lower half counts, within 20 blocks. */
	@Test
	void knocksOnlyAtNightOnALowerHalfInReach() throws Exception {
		run("join Door 2000.5 64 0.5", "setblock 2003 64 0 door_lower", "time 1000");
		int mark = mark();
		run("tick 100");
		run("wait 0.3");
		assertEquals(0, count(mark, "door_sound at 2003.0"));
		run("setblock 2003 64 0 air", "setblock 2003 65 0 door_upper", "setblock 2021 64 0 door_lower", "time 13000", "tick 100");
		run("wait 0.3");
		assertEquals(0, count(mark, "door_sound at 20"));
		run("setblock 2020 64 0 door_lower", "tick 1", "setblock 2020 64 0 air");
		await(mark, "sound the_unseen_observer:door_sound at 2020.0 64.0 0.0");
	}

	/** In the dark with no sky, a rare tick shows a pair of eyes, a cave sound and a message; never under the sky. */
	@Test
	void eyesAppearOnlyInTheDark() throws Exception {
		run("join Miner 3000.5 30 0.5", "tp Miner 3000.5 30 0.5 90 10", "join Sky 3100.5 64 0.5");
		int mark = mark();
		tickUntil(mark, "sound minecraft:ambient.cave at 3000.5 30.5 0.5 (AMBIENT, volume 0.5, pitch 1.00)", 400000);
		assertTrue(since(mark).contains("command at 3000.5 30.0 0.5 (level 4, as Miner facing 90.0 10.0): execute at @s run particle minecraft:soul_fire_flame ^0.3 ^1.2 ^7 0 0 0 0 3"));
		await(mark, "command at 3000.5 30.0 0.5 (level 4, as Miner facing 90.0 10.0): execute at @s run particle minecraft:soul_fire_flame ^-0.3 ^1.2 ^5 0 0 0 0 3");
		await(mark, "chat to Miner: something is watching you.");
		assertEquals(0, count(mark, "sound minecraft:ambient.cave at 3100.5 64.5 0.5"));
	}

	/** The world's phrase timer, shared and sent to the client, lets a phrase out on a rare tick, then waits the configured interval. */
	@Test
	void whisperComesOnTheWorldTimer() throws Exception {
		run("join Whisper 4000.5 64 0.5");
		MapVariables world = MapVariables.get(player("Whisper").m_9236_());
		for (int i = 0; i < 6000 && world.timer_phrase > 0; i++)
			run("tick 1");
		List<String> fired = List.of();
		for (int i = 0; i < 400000 && world.timer_phrase <= 0; i++) {
			int mark = mark();
			run("tick 1");
			fired = since(mark);
		}
		assertTrue(world.timer_phrase > 2980 && world.timer_phrase <= 3000, "reset to the configured 3000: " + world.timer_phrase);
		assertTrue(fired.stream().anyMatch(l -> l.startsWith("chat to ")), fired.toString());
		assertEquals(world.timer_phrase, MapVariables.get(null).timer_phrase);
		double before = world.timer_phrase;
		run("tick 10");
		assertEquals(before - 10 * player("Whisper").m_9236_().m_7654_().m_6846_().m_11314_().size(), world.timer_phrase);
	}

	/** A rare tick makes mobs stare at the player for a minute of commands, with three messages. */
	@Test
	void mobsStareForOneMinute() throws Exception {
		String stare = "command at 5000.5 64.0 0.5 (level 4): execute as @e[type=!player,distance=..30] at @s run tp @s ~ ~ ~ facing entity @p";
		run("join Stare 5000.5 64 0.5");
		int mark = mark();
		tickUntil(mark, stare, 400000);
		await(mark, "chat to Stare: they all see you.");
		run("tick 1199");
		assertEquals(1200, count(mark, stare));
		assertEquals(1, count(mark, "chat to Stare: don't move."));
		await(mark, "chat to Stare: they stopped.");
		run("tick 5");
		assertEquals(1200, count(mark, stare));
	}
}
