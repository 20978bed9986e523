/*
 * Drives the mod's silhouette, stalker and chaser through host commands and checks the printed
 * lines for where each appears, how close the player may come, when it leaves and what the HUD
 * draws. A single boot serves every test, with short silhouette and stalker intervals. Each test
 * joins its own player at separate coordinates, so the mobs found near that player belong to that
 * test. Assertions follow a fixed order: take mark(), run the commands, then read since(mark) or
 * await a line printed after that mark.
 */
package net.mcreator.theunseenobserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.theunseenobserver.entity.SilhouetteEntity;
import net.mcreator.theunseenobserver.procedures.ChaserspawnProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

class MobsTest extends HostSession {
	@BeforeAll
	static void start() throws Exception {
		// The short intervals keep runs quick: 20 lets the silhouette tests find one after "tick
		// 20", and 100 matches the "tick 100" after which the stalker test expects its stalker.
		boot("silhouette_interval", "20.0", "stalker_interval", "100.0");
	}

	private static List<Entity> silhouettesNear(String name) {
		ServerPlayer player = player(name);
		// Scans every entity of the player's level, not a box, keeping silhouettes whose m_20270_
		// to the player is under 10, the upper end of the band checked in the first test.
		return player.m_9236_().getEntities().stream().filter(e -> e instanceof SilhouetteEntity && e.m_20270_(player) < 10).toList();
	}

	/** A silhouette stands 5 to 10 blocks away; within 2.5 blocks it jumps at the player and is gone. */
	@Test
	void silhouetteScaresThePlayerWhoComesClose() throws Exception {
		run("join Sil 100.5 64 100.5", "tick 20");
		// get(0) throws when no silhouette came within the 20 ticks, which fails the test as well.
		Entity silhouette = silhouettesNear("Sil").get(0);
		double distance = silhouette.m_20270_(player("Sil"));
		assertTrue(distance >= 5 && distance < 10, "at " + distance);
		int mark = mark();
		// The player is put 2.6 along x from the silhouette at the same z, just outside the 2.5
		// trigger, so one tick must leave it standing; the 2.4 move below is just inside.
		run("tp Sil " + (silhouette.m_20185_() + 2.6) + " 64 " + silhouette.m_20189_(), "tick 1");
		assertFalse(silhouette.m_213877_());
		run("tp Sil " + (silhouette.m_20185_() + 2.4) + " 64 " + silhouette.m_20189_(), "tick 1");
		assertTrue(silhouette.m_213877_());
		assertTrue(since(mark).containsAll(List.of("effect on Sil: minecraft:blindness 30 ticks, amplifier 2", "effect on Sil: minecraft:nausea 60 ticks, amplifier 1")));
		// The chat line is awaited rather than checked at once, since it may come after the tick
		// that caused it.
		await(mark, "chat to Sil: too close.");
	}

	/** A silhouette leaves after 30 seconds; none comes while it stands, the next comes as soon as it is gone. */
	@Test
	void silhouetteLeavesAfterThirtySeconds() throws Exception {
		run("join Lone 150.5 64 150.5", "tick 20");
		Entity first = silhouettesNear("Lone").get(0);
		// Forty more ticks span two further 20-tick intervals, yet the list must still hold only
		// the first silhouette.
		run("tick 40");
		assertEquals(List.of(first), silhouettesNear("Lone"));
		// "wait" runs the host's queued tasks for 31 real seconds without ticking, so the
		// 30-second departure is measured in seconds, not ticks.
		run("wait 31");
		assertTrue(first.m_213877_());
		run("tick 1");
		assertEquals(1, silhouettesNear("Lone").size());
	}

	/** The stalker keeps behind the player with its steps; turning round onto it gives the jumpscare. */
	@Test
	void stalkerFollowsAndJumpsAtThePlayerWhoLooks() throws Exception {
		run("join Stalked 300.5 64 300.5");
		int mark = mark();
		run("tick 100");
		// join sets yaw 0, and the stalker must appear at 300.5 64.0 298.0, 2.5 blocks off along z
		// from the player at 300.5 64 300.5.
		assertTrue(since(mark).contains("entity added the_unseen_observer:stalker at 300.5 64.0 298.0"), since(mark).toString());
		await(mark, "chat to Stalked: don't look back.");
		// After a 10-block move along x, the step sound at 310.5 64.0 298.0 shows that the stalker
		// kept the same 2.5-block offset.
		run("tp Stalked 310.5 64 300.5 0 0", "tick 20");
		assertTrue(since(mark).stream().anyMatch(l -> l.startsWith("sound minecraft:block.stone.step at 310.5 64.0 298.0 (HOSTILE")));
		// Yaw 180 turns the player toward the stalker, and within one tick it is removed and the
		// player takes 4.0 damage.
		run("tp Stalked 310.5 64 300.5 180 0", "tick 1");
		assertTrue(since(mark).containsAll(List.of("entity removed the_unseen_observer:stalker at 310.5 64.0 298.0",
				"sound the_unseen_observer:foundyousound at 310.5 64.0 300.5 (HOSTILE, volume 2.0, pitch 1.00)", "damage to Stalked: 4.0 (generic)")));
		await(mark, "chat to Stalked: you looked.");
		await(mark, "chat to Stalked: i told you not to.");
	}

	/** Unseen, the stalker makes a sound at 600 ticks, speaks at 1200 and 2400, and leaves at 3600. */
	@Test
	void stalkerLeavesAfterThreeMinutesUnseen() throws Exception {
		int mark = mark();
		// The stalker spawns at tick 100, so its 600-tick sound falls inside these 700 ticks, its
		// 1200-tick speech at tick 1300, and its 3600-tick departure at tick 3700 = 700 + 600 +
		// 2399 + 1.
		run("join Patient 400.5 64 400.5", "tick 700");
		assertTrue(since(mark).contains("sound minecraft:ambient.cave at 400.5 64.0 398.0 (HOSTILE, volume 0.3, pitch 0.50)"));
		run("tick 600");
		await(mark, "chat to Patient: it's still there.");
		run("tick 2399");
		// The prefix leaves out y and z, so any stalker removal at this x counts; at tick 3699
		// there must be none.
		assertEquals(0, count(mark, "entity removed the_unseen_observer:stalker at 400.5"));
		run("tick 1");
		assertTrue(since(mark).contains("entity removed the_unseen_observer:stalker at 400.5 64.0 398.0"));
		await(mark, "chat to Patient: it's gone.");
		assertEquals(2, count(mark, "chat to Patient: don't look back."));
	}

	/** A chaser spawned on the configured interval for a new player, 30 blocks away. */
	private static Entity chaserFor(String name, double x) throws Exception {
		// The interval is set to 50 before the join and raised to 144000 after one tick, so the
		// chaser is due by tick 50 (1 + 49) and the large value keeps another from coming during
		// the test.
		setConfig("chaser_interval", "50.0");
		run("join " + name + " " + x + " 64 0.5", "tick 1");
		setConfig("chaser_interval", "144000.0");
		run("tick 49");
		// activeChasers is keyed by the string form of the player's m_20148_.
		return ChaserspawnProcedure.activeChasers.get(player(name).m_20148_().toString());
	}

	/** The chaser comes on its interval, runs the player down and hits; the HUD shows how far it is. */
	@Test
	void chaserHuntsThePlayerAndTheHudShowsHowFar() throws Exception {
		Entity chaser = chaserFor("Hunted", 500.5);
		// The expected value is 30 - 0.36 = 29.64 to within 0.01, not a bare 30, so the chaser has
		// already closed 0.36 blocks by the time it is read.
		assertEquals(30 - 0.3 * 1.2, chaser.m_20270_(player("Hunted")), 0.01);
		int mark = mark();
		run("render Hunted");
		// Either 29 or 30 is accepted, since the reading can fall on either side; FFFF8800 at
		// 261,10 is the orange band from 20 blocks up.
		assertTrue(since(mark).stream().anyMatch(l -> l.matches("draw \"(29|30) blocks\" at 261,10 colour FFFF8800")), since(mark).toString());
		// Ticks until the chaser's hit is printed, giving up after 200 ticks.
		tickUntil(mark, "damage to Hunted: 3.0 (mob by the_unseen_observer:chaser", 200);
		run("render Hunted");
		assertTrue(since(mark).contains("draw \"it's here.\" at 138,100 colour FFFF0000"));
	}

	/** White from 50 blocks, orange from 20, red blinking every 5 frames below 20, the warning below 10, nothing once it is gone. */
	@Test
	void hudColourFollowsTheDistance() throws Exception {
		Entity chaser = chaserFor("Band", 700.5);
		String[] colours = { "60 blocks\" at 261,10 colour FFFFFFFF", "35 blocks\" at 261,10 colour FFFF8800" };
		int mark = mark();
		// Each tp puts the player at the given x offset from the chaser at the same z, so the HUD
		// reads 60, then 35, then 15 blocks.
		run("tp Band " + (chaser.m_20185_() + 60) + " 64 " + chaser.m_20189_(), "render Band");
		run("tp Band " + (chaser.m_20185_() + 35) + " 64 " + chaser.m_20189_(), "render Band");
		run("tp Band " + (chaser.m_20185_() + 15) + " 64 " + chaser.m_20189_());
		for (int i = 0; i < 10; i++)
			run("render Band");
		assertTrue(since(mark).stream().anyMatch(l -> l.endsWith(colours[0])) && since(mark).stream().anyMatch(l -> l.endsWith(colours[1])));
		// Ten renders below 20 blocks must split evenly, 5 in FFFF0000 and 5 in FFFF6666, for a
		// blink every 5 frames.
		assertEquals(5, count(mark, "\"15 blocks\" at 261,10 colour FFFF0000"));
		assertEquals(5, count(mark, "\"15 blocks\" at 261,10 colour FFFF6666"));
		assertEquals(0, count(mark, "it's here."));
		// At 9 blocks, below 10, the centred warning must be drawn exactly once.
		run("tp Band " + (chaser.m_20185_() + 9) + " 64 " + chaser.m_20189_(), "render Band");
		assertEquals(1, count(mark, "draw \"it's here.\" at 138,100 colour FFFF0000"));
		chaser.m_146870_();
		// A fresh mark keeps the earlier draw lines out of the count, so any draw after m_146870_
		// fails.
		mark = mark();
		run("render Band");
		assertEquals(0, count(mark, "draw"));
	}
}
