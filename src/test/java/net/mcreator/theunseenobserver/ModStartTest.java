/*
 * Boots the mod once with its default config and checks what it registered, what each spawn egg
 * spawns, and that an edited config value reaches the silhouette's spawn timer. booted stores the
 * log position right after boot, so the registration check reads only lines printed during
 * loading, whatever the other tests print later.
 */
package net.mcreator.theunseenobserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Host;

class ModStartTest extends HostSession {
	/**
	 * The order matters, because the spawn-egg tab is compared against this list as written.
	 */
	private static final List<String> MOBS = List.of("shogaet", "shadow_digger", "shadowplayer", "stalker", "silhouette", "chaser", "ceiling_crawler");
	private static int booted;

	@BeforeAll
	static void start() throws Exception {
		boot();
		booted = mark();
	}

	/** Sounds, entity types with attributes, eggs in the spawn-egg tab, renderers with textures, the config file. */
	@Test
	void registersWhatTheModDeclares() throws Exception {
		List<String> lines = Host.LINES.subList(0, booted);
		for (String sound : List.of("paranoia_sounds", "blindless_sound", "fuck_you", "door_sound", "foundyousound"))
			assertTrue(lines.contains("sound the_unseen_observer:" + sound + " declared in sounds.json"), sound);
		for (String mob : MOBS) {
			// A max_health entry shows that the type received attributes through
			// EntityAttributeCreationEvent.
			assertTrue(lines.stream().anyMatch(l -> l.startsWith("entity type the_unseen_observer:" + mob + " attributes {") && l.contains("max_health=")), mob);
			assertTrue(lines.contains("item the_unseen_observer:" + mob + "_spawn_egg"), mob);
			// The host prints " present" only when the renderer's texture resolves under assets/.
			assertTrue(lines.stream().anyMatch(l -> l.startsWith("renderer the_unseen_observer:" + mob + " texture ") && l.endsWith(" present")), mob);
		}
		// The tab contents are compared as the list's string form, so the eggs must come in MOBS
		// order and the tab may hold nothing else.
		assertTrue(lines.contains("creative tab ResourceKey[minecraft:root / minecraft:creative_mode_tab / minecraft:spawn_eggs]: "
				+ MOBS.stream().map(m -> "the_unseen_observer:" + m + "_spawn_egg").toList()));
		String config = Files.readString(CONFIG);
		assertTrue(config.contains("# How often Chaser spawns in ticks (default 144000 = 2 hours)") && config.contains("chaser_interval = 144000.0"), config);
	}

	/** Each egg spawns its mob where the player stands; the shadow digger's first spawn arms it. */
	@Test
	void spawnEggsSpawnTheirMobs() throws Exception {
		run("join Egg 10 64 10");
		for (String mob : MOBS) {
			int mark = mark();
			run("egg Egg the_unseen_observer:" + mob + "_spawn_egg");
			// The host's egg command places the mob at the player's own position, so the added
			// line must show 10.0 64.0 10.0.
			assertTrue(since(mark).contains("entity added the_unseen_observer:" + mob + " at 10.0 64.0 10.0"), since(mark).toString());
			// Comparing booleans fails both when another mob gets the pickaxe and when the digger
			// lacks it.
			assertEquals(mob.equals("shadow_digger"), since(mark).contains("the_unseen_observer:shadow_digger holds minecraft:iron_pickaxe in MAIN_HAND"), mob);
		}
	}

	/** A value edited in the config file is the interval the silhouette's spawn then uses. */
	@Test
	void editedConfigChangesTheSilhouetteInterval() throws Exception {
		// The edit comes before the join; 29 ticks must bring no silhouette and the 30th exactly
		// one, so 30 replaced the booted default.
		setConfig("silhouette_interval", "30.0");
		run("join Cfg");
		int mark = mark();
		run("tick 29");
		assertEquals(0, count(mark, "entity added the_unseen_observer:silhouette"));
		run("tick 1");
		assertEquals(1, count(mark, "entity added the_unseen_observer:silhouette"));
	}
}
