/*
 * Counts down a world-wide timer on each end-phase player tick. Once the timer reaches zero, it
 * rolls a 1-in-10000 chance to send that player one random chat phrase. The phrases can include
 * the player's display name, rounded coordinates, the OS user name, the local clock time or the
 * host name. The countdown lives in the shared map variables, so every online player's tick drains
 * the same counter, and one successful roll resets it for everyone. Choosing the first phrase also
 * clears torches around the player.
 */
package net.mcreator.theunseenobserver.procedures;

import java.time.LocalTime;

import javax.annotation.Nullable;

import net.mcreator.theunseenobserver.configuration.ObserverConfigConfiguration;
import net.mcreator.theunseenobserver.network.TheUnseenObserverModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ObserverChatWhisperProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so each player tick runs the logic once rather than once
		// per phase.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(),
					event.player);
		}
	}

	/**
	 * Entry point for callers that have no event; it passes a null event, which the private
	 * overload never reads.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity returns before the shared timer is touched, so no countdown tick is spent.
		if (entity == null)
			return;

		// resolve player name
		String playerName = (entity instanceof Player) ? entity.m_7755_().getString() : "stranger";

		// get real username
		String realUsername = System.getProperty("user.name");

		// get current time
		String realTime = LocalTime.now().toString().substring(0, 5);

		// get computer name
		String computerName = "";
		// getLocalHost can throw when the local name cannot be resolved; the fallback string keeps
		// the phrase list buildable either way.
		try {
			computerName = java.net.InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			computerName = "unknown";
		}

		// tick countdown
		TheUnseenObserverModVariables.MapVariables.get(world).timer_phrase = TheUnseenObserverModVariables.MapVariables.get(world).timer_phrase
				- 1;
		// Once the timer is at or below zero it stays there until a roll succeeds, so every later
		// tick rolls again. At 0.0001 per tick that averages 10000 ticks, about 8 minutes at 20
		// ticks per second for one player, and proportionally less with more players ticking.
		TheUnseenObserverModVariables.MapVariables.get(world).syncData(world);

		// fire message
		if (TheUnseenObserverModVariables.MapVariables.get(world).timer_phrase <= 0 && Math.random() < 0.0001) {

			// The list is built only after both the timer check and the roll pass, so this string
			// work is skipped on almost every tick.
			String[] phrases = {
					// basic
					"I See You",
					"You cant hide",
					"You know this place? Coords: " + Math.round(x) + ", " + Math.round(y) + ", " + Math.round(z),

					// player name
					"%s",
					"%s. don't look back",
					"%s. i've been watching",
					"%s. why are you still playing?",
					"%s. you felt it too, didn't you",
					"%s. stop. just stop.",

					// spooky
					"did you think you were alone?",
					"i'm right below you",
					"don't go to sleep",
					"you've been here before",
					"this isn't the first time",
					"something is wrong with this world",
					"you can feel it, can't you",
					"turn around",
					"it followed you home",
					"you should leave",
					"i remember you",
					"the walls are thinner than you think",
					"do you hear that?",
					"you're not supposed to be here",
					"it knows your name too",
					"close the game. please.",
					"why haven't you run yet",
					"i've seen everything you've done here",
					"you thought this was just a game",
					"it's already inside",

					// real computer stuff
					"hello, " + realUsername,
					realUsername + ". close the game.",
					realUsername + ". i've been watching you",
					realUsername + ". you should not have installed this",
					"it's " + realTime + ". why are you still here",
					"i know this machine. " + computerName,
					computerName + ". i know where you are."

			};

			// pick random phrase
			int index = Mth.m_216271_(RandomSource.m_216327_(), 0, phrases.length - 1);
			// String.format fills %s entries with the player name and leaves the other entries
			// unchanged. For a player shown as Player1, "%s. don't look back" becomes "Player1.
			// don't look back", while "turn around" stays as is.
			String chosen = String.format(phrases[index], playerName);

			// special: remove nearby torches
			if (index == 0 && world instanceof ServerLevel _level) {
				// Index 0 ("I See You") also runs two fill commands at permission level 4 from the
				// player's position. They replace torches with air in an 11 by 7 by 11 box
				// (offsets -5..5, -3..3, -5..5). Two commands are needed because standing and wall
				// torches are separate blocks.
				_level.m_7654_().m_129892_().m_230957_(
						new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
								_level.m_7654_(), null).m_81324_(),
						"fill ~-5 ~-3 ~-5 ~5 ~3 ~5 air replace minecraft:torch");
				_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4,
						"", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
						"fill ~-5 ~-3 ~-5 ~5 ~3 ~5 air replace minecraft:wall_torch");
			}

			// send chat message
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(chosen), false);

			// reset timer
			TheUnseenObserverModVariables.MapVariables.get(world).timer_phrase = ObserverConfigConfiguration.WHISPER_INTERVAL.get();
			// The configured interval (default 6000 ticks, five minutes at 20 ticks per second)
			// passes before another roll can succeed. This is the same counter every player tick
			// decrements.
			TheUnseenObserverModVariables.MapVariables.get(world).syncData(world);
		}
	}
}
