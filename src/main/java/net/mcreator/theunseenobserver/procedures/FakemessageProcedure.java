/*
 * Sends a player chat lines that look like they come from another online player. Per player, a
 * countdown runs only while at least two players are listed; at zero, it is reset to the
 * FAKE_MESSAGE_INTERVAL config value plus up to 24000, another player is picked at random, and a
 * phrase in that player's recorded language is sent after a short delay, sometimes with a
 * follow-up. Languages come from detectLanguage, which fills playerLanguage from chat text. Both
 * maps are keyed by the id string from m_20148_.
 */
package net.mcreator.theunseenobserver.procedures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.mcreator.theunseenobserver.configuration.ObserverConfigConfiguration;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FakemessageProcedure {

	private static final Map<String, Integer> messageTimer = new HashMap<>();
	private static final Map<String, String> playerLanguage = new HashMap<>();

	private static int getMessageInterval() {
		return ObserverConfigConfiguration.FAKE_MESSAGE_INTERVAL.get().intValue();
	}

	private static final Map<String, String[]> FAKE_MESSAGES = new HashMap<>();

	static {
		FAKE_MESSAGES.put("ru", new String[]{
			"эй ты где", "подожди меня", "ты это видел?",
			"иди сюда быстро", "что это было", "мне немного не по себе",
			"ты слышал этот звук?", "не уходи далеко",
			"я за тобой иду", "стой там где стоишь"
		});
		FAKE_MESSAGES.put("en", new String[]{
			"hey where are you", "wait for me", "did you see that",
			"come here quick", "what was that", "something feels off",
			"did you hear that sound", "don't go too far",
			"i'm coming to you", "stay where you are"
		});
		FAKE_MESSAGES.put("de", new String[]{
			"hey wo bist du", "warte auf mich", "hast du das gesehen",
			"komm schnell her", "was war das"
		});
		FAKE_MESSAGES.put("fr", new String[]{
			"hé où es-tu", "attends-moi", "tu as vu ça",
			"viens vite ici", "c'était quoi ça"
		});
		FAKE_MESSAGES.put("es", new String[]{
			"oye dónde estás", "espérame", "viste eso",
			"ven aquí rápido", "qué fue eso"
		});
		FAKE_MESSAGES.put("pl", new String[]{
			"hej gdzie jesteś", "poczekaj na mnie", "widziałeś to",
			"chodź tu szybko", "co to było"
		});
		FAKE_MESSAGES.put("pt", new String[]{
			"ei onde você está", "me espera", "você viu isso",
			"vem aqui rápido", "o que foi isso"
		});
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	public static void execute() {
		execute(null, null);
	}

	private static void execute(@Nullable Event event, @Nullable Entity entity) {
		if (entity == null)
			return;

		if (!(entity instanceof ServerPlayer player))
			return;

		if (player.m_9236_().m_5776_())
			return;

		if (!(player.m_9236_() instanceof ServerLevel level))
			return;

		List<ServerPlayer> allPlayers = level.m_7654_().m_6846_().m_11314_();
		// With fewer than two players, the timer does not move, so it resumes from the same value
		// once a second player joins.
		if (allPlayers.size() < 2)
			return;

		String pid = player.m_20148_().toString();
		int timer = messageTimer.getOrDefault(pid, getMessageInterval());
		timer--;
		messageTimer.put(pid, timer);

		if (timer > 0)
			return;

		// Example: an interval of 12000 gives a next wait of 12000 to 35999, since
		// (int)(Math.random() * 24000) is 0..23999.
		messageTimer.put(pid, getMessageInterval() + (int)(Math.random() * 24000));

		// выбираем случайного друга
		List<ServerPlayer> others = new ArrayList<>(allPlayers);
		// Comparing ids removes this player from the copy, and the server's own list is left as it
		// was.
		others.removeIf(p -> p.m_20148_().equals(player.m_20148_()));
		if (others.isEmpty())
			return;

		ServerPlayer friend = others.get((int)(Math.random() * others.size()));
		String friendName = friend.m_7755_().getString();

		// язык друга
		String lang = playerLanguage.getOrDefault(friend.m_20148_().toString(), "en");
		// detectLanguage stores only codes that are keys here, so the English fallback is reached
		// only through the "en" default for players it has never seen.
		String[] phrases = FAKE_MESSAGES.getOrDefault(lang, FAKE_MESSAGES.get("en"));
		// Russian and English have ten phrases and the other five languages five each;
		// (int)(Math.random() * length) always falls in 0..length-1.
		String fakeMessage = phrases[(int)(Math.random() * phrases.length)];

		// иногда задержка и второе сообщение
		new Thread(() -> {
			try {
				// небольшая задержка как будто они печатают
				Thread.sleep(1000 + (long)(Math.random() * 3000));
				player.m_5661_(
					Component.m_237113_("<" + friendName + "> " + fakeMessage), false);

				// 40% шанс второе сообщение
				if (Math.random() < 0.4) {
					// The first line comes 1 to 4 s after the trigger and this follow-up 4 to 7 s
					// later, so it lands 5 to 11 s in.
					Thread.sleep(4000 + (long)(Math.random() * 3000));
					String[] moreRu = {"...", "ты меня слышишь", "отзовись"};
					String[] moreEn = {"...", "are you there", "hello?"};
					// Only Russian has its own follow-ups; any other language, German or French
					// included, gets the English ones.
					String[] more = lang.equals("ru") ? moreRu : moreEn;
					player.m_5661_(
						Component.m_237113_("<" + friendName + "> " + more[(int)(Math.random() * more.length)]), false);
				}
			} catch (InterruptedException ignored) {}
		}).start();
	}

	// каллбэк для определения языка — вызывается из ObserverchatProcedure.onChat
	public static void detectLanguage(String playerUUID, String message) {
		// The checks run in a fixed order and the first match wins, so a message with ü is tagged
		// de even though the fr and es sets also hold it, and é is tagged fr before es or pt can
		// match. Text with none of these letters sets the player back to en.
		String msg = message.toLowerCase();
		if (msg.matches(".*[а-яё]+.*"))
			playerLanguage.put(playerUUID, "ru");
		else if (msg.matches(".*[äöüß]+.*"))
			playerLanguage.put(playerUUID, "de");
		else if (msg.matches(".*[àâçéèêëîïôùûü]+.*"))
			playerLanguage.put(playerUUID, "fr");
		else if (msg.matches(".*[áéíóúüñ]+.*"))
			playerLanguage.put(playerUUID, "es");
		else if (msg.matches(".*[ąćęłńóśźż]+.*"))
			playerLanguage.put(playerUUID, "pl");
		else if (msg.matches(".*[ãõàáâéêíóôú]+.*"))
			playerLanguage.put(playerUUID, "pt");
		else
			playerLanguage.put(playerUUID, "en");
	}
}
