/*
 * On the end phase of each player tick, for a player that is a ServerPlayer in a ServerLevel,
 * counts down a per-player timer while the value from m_46468_ modulo 24000 lies between 13000 and
 * 23000. When the timer runs out, it searches a box around the player for the lower half of a
 * door, resets the timer from the DOORKNOCK_INTERVAL config value and starts a worker thread that
 * plays a knock pattern at that door and then sends two chat lines. The timer map, keyed by the id
 * string from m_20148_, is the only state shared between ticks.
 */
package net.mcreator.theunseenobserver.procedures;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.mcreator.theunseenobserver.configuration.ObserverConfigConfiguration;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class DoorknockProcedure {

	private static final Map<String, Integer> knockTimer = new HashMap<>();
	/**
	 * Half-width of the search box on x and z, while y is fixed at -3..3, so at most 41 × 7 × 41 =
	 * 11,767 positions are read per search.
	 */
	private static final int SEARCH_RADIUS = 20;

	private static int getKnockInterval() {
		return ObserverConfigConfiguration.DOORKNOCK_INTERVAL.get().intValue();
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

		// только ночью
		long timeOfDay = level.m_46468_() % 24000;
		// Example: 37000 gives 13000 and passes, while 47500 gives 23500 and returns before the
		// timer is touched, so the countdown pauses outside this window.
		if (timeOfDay < 13000 || timeOfDay > 23000)
			return;

		String pid = player.m_20148_().toString();
		// A player seen for the first time starts at the configured interval; with an interval of
		// 100, that value is read and stored as 99, and the 100th call in the window stores 0 and
		// goes on to the search.
		int timer = knockTimer.getOrDefault(pid, getKnockInterval());
		timer--;
		knockTimer.put(pid, timer);

		if (timer > 0)
			return;

		// ищем дверь поблизости
		BlockPos doorPos = findNearestDoor(player, level);
		// With no door found, the timer is not reset, so it keeps falling below zero and the
		// search runs again on each later call in the window.
		if (doorPos == null)
			return;

		// The reset comes before the sound lookup, so even when the sound is missing the next
		// attempt waits a full interval.
		knockTimer.put(pid, getKnockInterval());

		SoundEvent knockSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_unseen_observer", "door_sound"));
		if (knockSound == null)
			return;

		// Three knocks 400 ms apart, a 3 s pause, then two lower-pitched knocks 300 ms apart. The
		// chat lines follow at about 9.8 s and 12.8 s. The thread only waits: each sound and line is
		// handed to the server thread, which owns the world.
		new Thread(() -> {
			try {
				// три сильных удара подряд
				for (int i = 0; i < 3; i++) {
					level.m_7654_().execute(() -> level.m_6263_(null, doorPos.m_123341_(), doorPos.m_123342_(), doorPos.m_123343_(),
							knockSound, SoundSource.BLOCKS, 1.5f, 1f));
					Thread.sleep(400);
				}

				// пауза — словно ждёт ответа
				Thread.sleep(3000);

				// ещё два удара, чуть ниже тоном
				for (int i = 0; i < 2; i++) {
					level.m_7654_().execute(() -> level.m_6263_(null, doorPos.m_123341_(), doorPos.m_123342_(), doorPos.m_123343_(),
							knockSound, SoundSource.BLOCKS, 1.5f, 0.9f));
					Thread.sleep(300);
				}

				// This 5 s wait starts 4.8 s in: 1.2 s from the first loop, the 3 s pause and 0.6
				// s from the second loop.
				Thread.sleep(5000);
				level.m_7654_().execute(() -> player.m_5661_(Component.m_237113_("something knocked."), false));
				Thread.sleep(3000);
				level.m_7654_().execute(() -> player.m_5661_(Component.m_237113_("don't open it."), false));

			} catch (InterruptedException ignored) {}
		}).start();
	}

	/**
	 * Scans x outermost, then y, then z, each from its negative end, and returns the first lower
	 * door half it meets; with doors at x = -20 and x = 0 on the same layer, the one at -20 is
	 * returned.
	 */
	private static BlockPos findNearestDoor(ServerPlayer player, ServerLevel level) {
		BlockPos playerPos = player.m_20183_();
		for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
			for (int y = -3; y <= 3; y++) {
				for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
					BlockPos pos = playerPos.m_7918_(x, y, z);
					BlockState state = level.m_8055_(pos);
					// Only states whose DoorBlock.f_52730_ value is DoubleBlockHalf.LOWER match,
					// so each door yields one position, that of its bottom block.
					if (state.m_60734_() instanceof DoorBlock
							&& state.m_61138_(DoorBlock.f_52730_)
							&& state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER) {
						return pos;
					}
				}
			}
		}
		return null;
	}
}
