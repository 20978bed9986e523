package net.mcreator.theunseenobserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.nio.file.Files;
import java.time.LocalTime;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.theunseenobserver.procedures.ChaserspawnProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Chat only: no tick runs here, so nothing else speaks. Wanderer speaks first and so is the first player. */
class ObserverChatTest extends HostSession {
	@BeforeAll
	static void start() throws Exception {
		boot();
		run("join Wanderer 800.5 64 0.5", "chat Wanderer hello", "time 168000");
	}

	private static String log() throws Exception {
		return Files.readString(desktop.resolve("observer_log.txt"));
	}

	/** From day 7, keywords get their replies; 1847, 144000 and the first player's name give their secrets. */
	@Test
	void answersKeywordsAndSecretsFromDaySeven() throws Exception {
		run("join Keeper 900.5 64 0.5");
		int mark = mark();
		run("chat Keeper who made you");
		await(mark, "chat to Keeper: someone who couldn't finish what they started.");
		run("chat Keeper knock knock");
		await(mark, "chat to Keeper: ...who's there.");
		run("chat Keeper 1847");
		assertTrue(log().matches("(?s).*tower at: -?\\d+ / 64 / -?\\d+ \u2014 1847\\.\n.*"), log());
		assertEquals(1, count(mark, "{front_text:{messages:['{\"text\":\"ERYX came here\"}','{\"text\":\"on day 1.\"}','{\"text\":\"he didn\\'t know\"}','{\"text\":\"what he\\'d find.\"}']}}"));
		await(mark, "chat to Keeper: you remember.");
		run("chat Keeper 144000");
		assertTrue(log().contains(" \u2014 your things are here.\n"), log());
		await(mark, "chat to Keeper: how did you find that number.");
		run("chat Keeper hello wanderer");
		assertTrue(since(mark).stream().anyMatch(l -> l.startsWith("item given to Keeper: minecraft:written_book") && l.contains("title:\"diary\",author:\"Wanderer\"")));
		await(mark, "chat to Keeper: you found him.");
	}

	/** Before day 7 no keyword reply; the message after "knock knock" is answered as its follow-up; a secret is told once. */
	@Test
	void phaseHistoryAndSecretsOnce() throws Exception {
		run("join Early 950.5 64 0.5", "time 167999");
		int mark = mark();
		run("chat Early knock knock");
		run("wait 5");
		assertEquals(0, count(mark, "who's there"));
		run("time 168000", "chat Early knock knock", "chat Early hello, who");
		await(mark, "chat to Early: ...who's there.");
		await(mark, "chat to Early: i already know.");
		run("chat Early 1847", "chat Early 1847");
		await(mark, "chat to Early: you already know this.");
		assertEquals(1, count(mark, "{front_text:{messages:['{\"text\":\"ERYX came here\"}'"));
	}

	/** A meme heard by the observer silences it for ten minutes; its own name, after one warning, for seven days. */
	@Test
	void memesAndItsNameSilenceIt() throws Exception {
		run("join Quiet 1000.5 64 0.5", "join Named 1050.5 64 0.5");
		int mark = mark();
		run("chat Quiet hello lol", "chat Quiet knock knock", "chat Named hello eryx", "chat Named knock knock");
		await(mark, "chat to Named: don't say that again.");
		assertEquals(0, count(mark, "chat to Named: ...who's there."));
		assertEquals(0, count(mark, "chat to Quiet"));
	}

	/** Three answers of rising anger, then the fourth "i hate you" sends a chaser after the player. */
	@Test
	void angerSendsTheChaser() throws Exception {
		assumeFalse(LocalTime.now().getHour() == 3, "from 3 to 4 o'clock the late-hour reply comes before anger");
		run("join Angry 1100.5 64 0.5");
		int mark = mark();
		run("chat Angry i hate you");
		await(mark, "chat to Angry: i'm still in a good mood.");
		run("chat Angry i hate you");
		await(mark, "chat to Angry: you really want to do this.");
		run("chat Angry i hate you");
		await(mark, "chat to Angry: you made me do this, Angry.");
		String pid = player("Angry").m_20148_().toString();
		assertNull(ChaserspawnProcedure.activeChasers.get(pid));
		run("chat Angry i hate you");
		await(mark, "entity added the_unseen_observer:chaser");
		Entity chaser = ChaserspawnProcedure.activeChasers.get(pid);
		assertEquals(30, chaser.m_20270_(player("Angry")), 0.01);
		assertSame(player("Angry"), ((Mob) chaser).m_5448_());
	}

	/** The player's 36 main slots, as text. */
	private static List<String> slots(String name) {
		return IntStream.range(0, 36).mapToObj(i -> player(name).m_150109_().m_8020_(i).toString()).toList();
	}

	/** "show yourself" puts a shogaet three blocks ahead for three seconds; "not scared" strikes lightning four blocks away; "leave me alone" shuffles the inventory. */
	@Test
	void wordsActOnTheWorld() throws Exception {
		run("join Brave 1200.5 64 0.5");
		int mark = mark();
		run("chat Brave show yourself", "chat Brave i'm not scared");
		await(mark, "entity added the_unseen_observer:shogaet at 1200.5 64.0 3.5");
		await(mark, "entity removed the_unseen_observer:shogaet at 1200.5 64.0 3.5");
		double[] bolt = position(await(mark, "entity added minecraft:lightning_bolt at "));
		assertEquals(4, Math.hypot(bolt[0] - 1200.5, bolt[2] - 0.5), 0.1);
		for (ItemStack stack : List.of(new ItemStack(Items.f_42385_), new ItemStack(Items.f_42615_), new ItemStack(Items.f_42385_)))
			player("Brave").m_150109_().m_36054_(stack);
		List<String> before = slots("Brave");
		run("chat Brave leave me alone");
		for (long end = System.currentTimeMillis() + 20000; slots("Brave").equals(before) && System.currentTimeMillis() < end;)
			run("wait 0.05");
		assertNotEquals(before, slots("Brave"));
		assertEquals(before.stream().sorted().toList(), slots("Brave").stream().sorted().toList());
	}
}
