/*
 * On a rare end-phase tick roll, gives a ServerPlayer a written book once, then sends two delayed
 * chat lines. The pages mix fixed text run through g, which scatters combining marks after
 * letters, with the player's name, rounded position, the local date and time, and the user.name
 * system property of the running process. Whether the book was given is read from the player's
 * capability, and the flag is set only after the book fits into the inventory.
 */
package net.mcreator.theunseenobserver.procedures;

import java.time.LocalDateTime;

import javax.annotation.Nullable;

import net.mcreator.theunseenobserver.network.TheUnseenObserverModVariables;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GiveobserverbookProcedure {

	// Glitch symbols used for text corruption effect
	private static final String[] GLITCH = {"\u0334", "\u0335", "\u0336", "\u0337", "\u0338", "\u0353", "\u0354", "\u035e", "\u0328", "\u035d"};

	/**
	 * Each character is kept and, unless it is a space or newline, is followed with 35% chance by
	 * one random GLITCH entry; "ab c" has three eligible characters, so it comes back with zero to
	 * three marks added.
	 */
	private static String g(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			sb.append(c);
			if (c != ' ' && c != '\n' && Math.random() < 0.35)
				sb.append(GLITCH[(int)(Math.random() * GLITCH.length)]);
		}
		return sb.toString();
	}

	/**
	 * Each char becomes its binary code, left-padded with zeros to 8 digits, and the groups are
	 * joined by single spaces; 'A' (65) gives 01000001. Codes above 255 give more than 8 digits,
	 * since %8s only pads.
	 */
	private static String toBinary(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray())
			sb.append(String.format("%8s", Integer.toBinaryString(c)).replace(' ', '0')).append(" ");
		return sb.toString().trim();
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

		// only give once per player
		boolean bookGiven = player.getCapability(TheUnseenObserverModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheUnseenObserverModVariables.PlayerVariables()).book_given > 0;
		// If the capability is absent, a new PlayerVariables instance stands in, and its
		// book_given value decides the check.
		if (bookGiven)
			return;

		// very rare — roughly 1 in 33,000 ticks
		if (Math.random() > 0.00003)
			return;

		String playerName = player.m_7755_().getString();
		String realUsername = System.getProperty("user.name");
		// Math.round rounds halves up toward positive infinity: -12.5 becomes -12 and 12.5 becomes
		// 13.
		String coords = Math.round(player.m_20185_()) + ", " + Math.round(player.m_20186_()) + ", " + Math.round(player.m_20189_());
		// The first 16 characters of LocalDateTime.toString() hold the date and the hours and
		// minutes, with the seconds cut off; the T separator becomes a space. The value comes from
		// the clock and zone of the machine running the server.
		String realTime = LocalDateTime.now().toString().substring(0, 16).replace("T", " ");

		ItemStack book = new ItemStack(Items.f_42615_);
		ListTag pages = new ListTag();

		// Page 1 — hex message and current time
		String hex = "69 20 77 61 73 20 68 65 72 65 20 62 65 66 6f 72 65 20 79 6f 75";
		// Each page is a Component turned into a string by Component.Serializer and stored as a
		// StringTag in the pages list.
		pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
			".\n\n" + hex + "\n\n.\n\n" + realTime))));

		// Page 2 — day 1, creepy first entry
		pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
			g("Day 1") + "\n\n" +
			g("he logged in.") + "\n" +
			g("he doesn't know") + "\n" +
			g("i'm here.") + "\n\n" +
			coords))));

		// Page 3 — day 7, name detail
		pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
			g("Day 7") + "\n\n" +
			g("his name is") + "\n" +
			playerName + "\n\n" +
			g("his real name is") + "\n" +
			realUsername + "\n\n" +
			g("i know both.")))));

		// Page 4 — day 47, found something
		pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
			g("Day 47") + "\n\n" +
			g("...found something") + "\n" +
			g("below the world.") + "\n\n" +
			g("a room.") + "\n" +
			g("no entrance.") + "\n\n" +
			g("my name was") + "\n" +
			g("already there.")))));

		// Page 5 — binary
		String binary = toBinary("find");
		// toBinary("find") gives four 8-digit groups, one for each letter.
		pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
			binary + "\n\n.\n\n.\n\n.\n\n" +
			g("you know what to do.")))));

		// Page 6 — day ???, warning
		pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
			g("Day ???") + "\n\n" +
			g("he found this book.") + "\n\n" +
			g("hello,") + "\n" +
			playerName + ".\n\n" +
			g("stop") + "\n" +
			g("reading") + "\n" +
			g("this.")))));

		// Page 7 — cut-off sentence
		pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
			"\n\n\n\n\n\n" +
			g("i found the r")))));

		book.m_41784_().m_128365_("pages", pages);
		book.m_41784_().m_128359_("title", g("unknown"));
		book.m_41784_().m_128359_("author", g(""));
		book.m_41784_().m_128344_("resolved", (byte) 1);

		// A full inventory takes no book: then nothing is said or flagged, and a later roll gives it.
		if (!player.m_150109_().m_36054_(book))
			return;

		// Delayed creepy message after the book appears
		new Thread(() -> {
			try {
				// The chat lines are run through g when they are sent, so their marks are rolled
				// fresh, at about 3 s and 7 s after the book is added.
				Thread.sleep(3000);
				player.m_5661_(Component.m_237113_(g("something appeared in your inventory.")), false);
				Thread.sleep(4000);
				player.m_5661_(Component.m_237113_(g("i've been keeping notes.")), false);
			} catch (InterruptedException ignored) {}
		}).start();

		// Only this write stops later rolls from giving another book; if the capability is absent,
		// ifPresent stores nothing and the check at the top keeps passing.
		player.getCapability(TheUnseenObserverModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.book_given = 1;
			capability.syncPlayerVariables(player);
		});
	}
}
