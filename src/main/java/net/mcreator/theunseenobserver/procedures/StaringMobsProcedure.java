/*
 * Starts, at random on a server player tick, a 1200-tick episode. During it, a command run every
 * tick turns each non-player entity within 30 blocks to face its nearest player. Chat lines go out
 * at the start, halfway and end. Three static maps keyed by a per-player id string hold whether an
 * episode is running, its countdown and whether the halfway line went out.
 */
package net.mcreator.theunseenobserver.procedures;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class StaringMobsProcedure {

	private static final Map<String, Boolean> isStaring = new HashMap<>();
	private static final Map<String, Integer> stareTimer = new HashMap<>();
	private static final Map<String, Boolean> messageSent = new HashMap<>();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			// The player's level is passed as is; the ServerLevel check in execute drops
			// client-side ticks.
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, @Nullable Entity entity) {
		if (!(world instanceof ServerLevel level))
			return;
		if (entity == null)
			return;

		String pid = entity.m_20148_().toString();
		// The flag is read before the random start below, so an episode begun on this tick only
		// turns mobs from the next tick.
		boolean staring = isStaring.getOrDefault(pid, false);

		// 1 in 10000 to start staring
		if (!staring && Math.random() < 0.0001) {
			// At 0.0001 per tick, an episode starts on average once every 10,000 ticks, about 8
			// minutes at 20 ticks per second.
			isStaring.put(pid, true);
			stareTimer.put(pid, 1200);
			messageSent.put(pid, false);

			if (entity instanceof ServerPlayer sp) {
				new Thread(() -> {
					try {
						Thread.sleep(500);
						sp.m_5661_(Component.m_237113_("they all see you."), false);
					} catch (InterruptedException ignored) {
					}
				}).start();
			}
		}

		if (!staring)
			return;

		// make all mobs near the player look at them
		CommandSourceStack src = new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_,
				level, 4, "", Component.m_237113_(""), level.m_7654_(), null)
				.m_81324_();

		// The source has permission level 4. Inside "at @s", @p resolves from each mob's own
		// position, so each mob faces the player nearest to it, which need not be this player.
		level.m_7654_().m_129892_().m_230957_(src, "execute as @e[type=!player,distance=..30] at @s run tp @s ~ ~ ~ facing entity @p");

		int timer = stareTimer.getOrDefault(pid, 0);
		timer--;
		stareTimer.put(pid, timer);

		// halfway message: "don't move."
		if (timer == 600 && !messageSent.getOrDefault(pid, true)) {
			messageSent.put(pid, true);
			if (entity instanceof ServerPlayer sp) {
				sp.m_5661_(Component.m_237113_("don't move."), false);
			}
		}

		// stop staring after 1 min
		if (timer <= 0) {
			isStaring.put(pid, false);
			stareTimer.remove(pid);

			if (entity instanceof ServerPlayer sp) {
				new Thread(() -> {
					try {
						Thread.sleep(500);
						sp.m_5661_(Component.m_237113_("they stopped."), false);
					} catch (InterruptedException ignored) {
					}
				}).start();
			}
		}
	}
}
