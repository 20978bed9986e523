package net.mcreator.theunseenobserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Players stand 10000 blocks apart, so each one's builds (at most 2000 blocks off) are told apart by position. */
class StructuresTest extends HostSession {
	@BeforeAll
	static void start() throws Exception {
		boot();
	}

	/** Each player's first check, after 1200 ticks, builds that player's sealed room once and logs it. */
	@Test
	void eachPlayerGetsTheirOwnRoom() throws Exception {
		run("join Builder 20000.5 64 0.5", "join Other 30000.5 64 0.5");
		int mark = mark();
		run("tick 1199");
		assertEquals(List.of(0L, 0L), rooms(mark));
		run("tick 1");
		assertEquals(List.of(1L, 1L), rooms(mark));
		List<String> log = Files.readString(desktop.resolve("observer_log.txt")).lines().filter(l -> l.matches("eryx room: (19|20|29|30)\\d{3} / \\d+ / -?\\d+ \u2014 sealed.")).toList();
		assertEquals(2, log.size(), log.toString());
		run("tick 1200");
		assertEquals(List.of(1L, 1L), rooms(mark));
	}

	/** The sealed rooms' signs since mark, counted near each of the two builders. */
	private static List<Long> rooms(int mark) {
		List<String> signs = since(mark).stream().filter(l -> l.contains("{front_text:{messages:['{\"text\":\"ERYX\"}','{\"text\":\"Day 47\"}'")).toList();
		return List.of(20000, 30000).stream().map(x -> signs.stream().filter(l -> Math.abs(position(l)[0] - x) < 500).count()).toList();
	}

	/** After the room, each check builds at most one structure, and none twice, nor at the bottom of the world (y -64) where its chunk was not loaded. */
	@Test
	void laterChecksBuildOneStructureAtMostAndNoneTwice() throws Exception {
		run("join Mason 40000.5 64 0.5");
		Map<String, Integer> built = new HashMap<>();
		for (int check = 0; check < 60; check++) {
			int mark = mark();
			run("tick 1200");
			List<String> signs = since(mark).stream().filter(l -> l.contains("data merge block") && Math.abs(position(l)[0] - 40000) < 2100).toList();
			assertTrue(signs.size() + count(mark, "item given to Mason: minecraft:written_book{pages:['{\"text\":\"they left") <= 1, "check " + check + ": " + signs);
			assertTrue(since(mark).stream().noneMatch(l -> l.matches("(block set|command at) -?[\\d.]+ -64(\\.0)? .*")), "check " + check);
			assertTrue(check > 0 || signs.get(0).contains("{front_text:{messages:['{\"text\":\"ERYX\"}'"), signs.toString());
			signs.forEach(l -> built.merge(l.replaceAll(".*\\{front_text:\\{messages:\\['([^']*)'.*", "$1"), 1, Integer::sum));
		}
		assertTrue(built.values().stream().allMatch(n -> n == 1), built.toString());
	}
}
