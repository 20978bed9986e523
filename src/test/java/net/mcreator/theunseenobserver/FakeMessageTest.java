package net.mcreator.theunseenobserver;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Two players only, so each one's friend is the other. */
class FakeMessageTest extends HostSession {
	private static final Map<String, List<String>> PHRASES = Map.of(
			"en", List.of("hey where are you", "wait for me", "did you see that", "come here quick", "what was that", "something feels off", "did you hear that sound", "don't go too far", "i'm coming to you", "stay where you are"),
			"de", List.of("hey wo bist du", "warte auf mich", "hast du das gesehen", "komm schnell her", "was war das"),
			"fr", List.of("hé où es-tu", "attends-moi", "tu as vu ça", "viens vite ici", "c'était quoi ça"),
			"es", List.of("oye dónde estás", "espérame", "viste eso", "ven aquí rápido", "qué fue eso"));

	@BeforeAll
	static void start() throws Exception {
		boot("fake_message_interval", "100.0");
		run("join Anna 600.5 64 0.5", "join Bob 700.5 64 0.5");
	}

	/** The friend's lines since mark that are fake messages, in any language. */
	private static List<String> fakes(int mark, String to, String from) {
		String prefix = "chat to " + to + ": <" + from + "> ";
		return since(mark).stream().filter(l -> l.startsWith(prefix)).map(l -> l.substring(prefix.length())).filter(m -> PHRASES.values().stream().anyMatch(p -> p.contains(m))).toList();
	}

	/** With two players, each gets a message in the other's name, in the language the other chats in. */
	@Test
	void fakeMessageSpeaksTheFriendsLanguage() throws Exception {
		run("chat Bob grüß dich");
		int mark = mark();
		run("tick 24100");
		await(mark, "chat to Anna: <Bob> ");
		await(mark, "chat to Bob: <Anna> ");
		assertTrue(PHRASES.get("de").containsAll(fakes(mark, "Anna", "Bob")) && !fakes(mark, "Anna", "Bob").isEmpty());
		assertTrue(PHRASES.get("en").containsAll(fakes(mark, "Bob", "Anna")) && !fakes(mark, "Bob", "Anna").isEmpty());
	}

	/** The first matching letter set wins: é is French before Spanish, ó Spanish before Polish; plain text is English again. */
	@Test
	void languageIsTheFirstMatchInOrder() throws Exception {
		Thread.sleep(12000); // messages already under way, which take up to 11 s, arrive first
		for (String[] said : new String[][] { { "un café", "fr" }, { "ya pasó", "es" }, { "ok then", "en" } }) {
			run("chat Bob " + said[0]);
			int mark = mark();
			run("tick 24100");
			Thread.sleep(12000);
			List<String> fakes = fakes(mark, "Anna", "Bob");
			assertFalse(fakes.isEmpty(), said[0]);
			assertTrue(PHRASES.get(said[1]).containsAll(fakes), said[0] + " gave " + fakes);
		}
	}
}
