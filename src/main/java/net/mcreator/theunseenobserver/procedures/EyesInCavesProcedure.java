/*
 * On each end-phase player tick, in a dark spot where m_46803_ at the player's block is below 5
 * and m_45527_ is false, a roll of about 1 in 10,000 shows a pair of soul-fire particles ahead of
 * the player. The pair is shown again, then moved closer, while a cave sound plays and a chat line
 * is chosen by how many times this has happened to the player. Particles come from commands run
 * through a command source built at the player's position. The per-player count in eyesSeen, keyed
 * by the id string from m_20148_, is what makes the messages escalate.
 */
package net.mcreator.theunseenobserver.procedures;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class EyesInCavesProcedure {

	private static final Map<String, Integer> eyesSeen = new HashMap<>();
	private static final Map<String, Integer> blinkTimer = new HashMap<>();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(),
					event.player.m_20186_(),
					event.player.m_20189_(),
					event.player);
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Runs the two position checks and then the random roll; Math.random() is in [0,1), so only
	 * values up to 0.0001 pass, about once in 10,000 qualifying calls, or roughly once per 500 s
	 * at 20 ticks a second.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, @Nullable Entity entity) {

		// только в темноте — освещённость ниже 5
		if (world.m_46803_(BlockPos.m_274561_(x, y, z)) >= 5)
			return;

		// неба не должно быть видно
		if (world.m_45527_(BlockPos.m_274561_(x, y, z)))
			return;

		// очень редкий шанс
		if (Math.random() > 0.0001)
			return;

		// Client-side ticks also reach this point and use up the roll, but only a ServerLevel goes
		// on; for any other world, the call ends with nothing changed.
		if (world instanceof ServerLevel level) {

			// Calls without an entity all share the single "global" count.
			String pid = entity != null ? entity.m_20148_().toString() : "global";
			int seen = eyesSeen.getOrDefault(pid, 0) + 1;
			eyesSeen.put(pid, seen);

			// Command source at the given position with permission level 4, with the player as @s.
			CommandSourceStack src = new CommandSourceStack(CommandSource.f_80164_,
					new Vec3(x, y, z), entity != null ? entity.m_20155_() : Vec2.f_82462_, level, 4, "", Component.m_237113_(""),
					level.m_7654_(), entity).m_81324_();

			// первая вспышка
			level.m_7654_().m_129892_().m_230957_(src,
					"execute at @s run particle minecraft:soul_fire_flame ^0.3 ^1.2 ^7 0 0 0 0 3");
			level.m_7654_().m_129892_().m_230957_(src,
					"execute at @s run particle minecraft:soul_fire_flame ^-0.3 ^1.2 ^7 0 0 0 0 3");

			// The second flash comes 800 ms later at the same spot. After another 400 ms the pair
			// moves from 7 to 5 blocks ahead. The threads only wait: the commands and messages are
			// handed to the server thread, which owns the world.
			new Thread(() -> {
				try {
					// The commands use execute at @s, which takes the entity's position and
					// rotation when each command runs, so if the player turns, the later pairs
					// appear ahead of the new view.
					Thread.sleep(800);

					// вторая вспышка на том же месте
					level.m_7654_().execute(() -> {
						level.m_7654_().m_129892_().m_230957_(src,
								"execute at @s run particle minecraft:soul_fire_flame ^0.3 ^1.2 ^7 0 0 0 0 3");
						level.m_7654_().m_129892_().m_230957_(src,
								"execute at @s run particle minecraft:soul_fire_flame ^-0.3 ^1.2 ^7 0 0 0 0 3");
					});

					Thread.sleep(400);

					// оно стало ближе
					level.m_7654_().execute(() -> {
						level.m_7654_().m_129892_().m_230957_(src,
								"execute at @s run particle minecraft:soul_fire_flame ^0.3 ^1.2 ^5 0 0 0 0 3");
						level.m_7654_().m_129892_().m_230957_(src,
								"execute at @s run particle minecraft:soul_fire_flame ^-0.3 ^1.2 ^5 0 0 0 0 3");
					});

				} catch (InterruptedException ignored) {}
			}).start();

			// The sound plays at once on the calling thread, before either delayed flash.
			level.m_5594_(null, BlockPos.m_274561_(x, y, z),
					ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ambient.cave")),
					SoundSource.AMBIENT, 0.5f, 1f);

			// сообщения по счёту видений
			if (entity instanceof ServerPlayer player) {
				// This thread starts alongside the particle thread, so its 2 s wait runs in
				// parallel, and the line lands about 0.8 s after the closer pair.
				new Thread(() -> {
					try {
						Thread.sleep(2000);
						// seen is captured when the thread is created, so each thread acts on its
						// own sighting: the 1st, 3rd and 5th get a line, then the 10th, 15th, 20th
						// and so on; the 7th or the 12th sends nothing.
						if (seen == 1)
							level.m_7654_().execute(() -> player.m_5661_(Component.m_237113_("something is watching you."), false));
						else if (seen == 3)
							level.m_7654_().execute(() -> player.m_5661_(Component.m_237113_("it's still there."), false));
						else if (seen == 5) {
							level.m_7654_().execute(() -> player.m_5661_(Component.m_237113_("it hasn't moved."), false));
							// The 3 s sleep happens in this worker, so on the fifth sighting the
							// second line arrives about 5 s after the trigger.
							Thread.sleep(3000);
							level.m_7654_().execute(() -> player.m_5661_(Component.m_237113_("it's waiting."), false));
						} else if (seen >= 10 && seen % 5 == 0)
							level.m_7654_().execute(() -> player.m_5661_(Component.m_237113_("you keep coming back to this cave."), false));
					} catch (InterruptedException ignored) {}
				}).start();
			}
		}
	}
}
