/*
 * Haunts each player, once per tick on the server, with a silhouette. A per-player countdown
 * spawns one 5 to 10 blocks away when it reaches zero. If the player comes within 2.5 blocks of
 * it, a jumpscare removes it and restarts the countdown. Otherwise a background thread hands its
 * removal to the server executor after 30 seconds. Both static maps are keyed by a per-player id
 * string and shared by all players. They are changed from the tick path and from tasks run on the
 * server executor.
 */
package net.mcreator.theunseenobserver.procedures;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.mcreator.theunseenobserver.configuration.ObserverConfigConfiguration;
import net.mcreator.theunseenobserver.init.TheUnseenObserverModEntities;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SilhouettespawnProcedure {

	/**
	 * Ticks left until the next spawn for each player; a missing entry counts as a full interval.
	 */
	private static final Map<String, Integer> spawnTimer = new HashMap<>();
	/**
	 * An entry can still point at a removed entity until a later tick drops it.
	 */
	private static final Map<String, Entity> activeSilhouettes = new HashMap<>();

	private static int getSpawnInterval() {
		return ObserverConfigConfiguration.SILHOUETTE_INTERVAL.get().intValue();
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so the logic runs once per player per tick.
		if (event.phase == TickEvent.Phase.END)
			execute(event, event.player);
	}

	public static void execute() {
		// With no entity the private overload returns at once, so this entry point has no effect.
		execute(null, null);
	}

	private static void execute(@Nullable Event event, @Nullable Entity entity) {
		if (entity == null)
			return;

		if (entity instanceof ServerPlayer serverPlayer) {
			// Skipped when m_5776_ is true, so only the ServerLevel branch below changes the maps.
			if (serverPlayer.m_9236_().m_5776_())
				return;
			if (serverPlayer.m_9236_() instanceof ServerLevel world) {
				String pid = serverPlayer.m_20148_().toString();

				// The countdown drops on every tick, even while a silhouette is alive. With an
				// interval of 100, the first tick stores 99 and the 100th tick reaches 0. If the
				// interval is shorter than a silhouette's life, the timer is already at or below
				// zero when it vanishes, so the next one spawns at once.
				int timer = spawnTimer.getOrDefault(pid, getSpawnInterval());
				timer--;
				spawnTimer.put(pid, timer);

				Entity silhouette = activeSilhouettes.get(pid);

				// Spawn new silhouette
				if ((silhouette == null || silhouette.m_213877_()) && timer <= 0) {
					spawnSilhouette(serverPlayer, world, pid);
					spawnTimer.put(pid, getSpawnInterval());
					// Returning here skips the proximity check on the spawn tick.
					return;
				}

				// If silhouette exists, jumpscare when the player gets close
				if (silhouette != null && !silhouette.m_213877_()) {
					double dist = silhouette.m_20270_(serverPlayer);
					// The comparison is strict, so a distance of exactly 2.5 does not trigger.
					if (dist < 2.5) {
						triggerJumpscare(serverPlayer, world, silhouette, pid);
					}
				} else {
					// Reached when the silhouette is missing or removed and the timer is still
					// positive, dropping any stale entry.
					activeSilhouettes.remove(pid);
				}
			}
		}
	}

	private static void spawnSilhouette(ServerPlayer player, ServerLevel world, String pid) {
		// random angle around the player
		double angle = Math.random() * Math.PI * 2;
		// The radius falls in [5, 10), so a new silhouette starts at least twice the jumpscare
		// distance away; Y is copied from the player with no ground check.
		double distance = 5 + Math.random() * 5;
		double spawnX = player.m_20185_() + Math.cos(angle) * distance;
		double spawnZ = player.m_20189_() + Math.sin(angle) * distance;
		double spawnY = player.m_20186_();

		// Spawn entity
		Entity mob = TheUnseenObserverModEntities.SILHOUETTE.get().m_20615_(world);
		if (mob == null)
			return;
		// The last two arguments are zero, so the silhouette faces the same fixed way whatever the
		// player's heading.
		mob.m_7678_(spawnX, spawnY, spawnZ, 0, 0);
		if (mob instanceof Mob m) {
			m.m_21557_(true);
		}
		world.m_7967_(mob);
		activeSilhouettes.put(pid, mob);

		// Despawn after 30 seconds, on the server thread, and only this silhouette, not a later one
		new Thread(() -> {
			try {
				Thread.sleep(30000);
				world.m_7654_().execute(() -> {
					Entity s = activeSilhouettes.get(pid);
					// If a jumpscare already removed this silhouette, the map holds null or a
					// newer one, so nothing happens.
					if (s == mob && !s.m_213877_()) {
						s.m_146870_();
						activeSilhouettes.remove(pid);
					}
				});
			} catch (InterruptedException ignored) {
			}
		}).start();
	}

	private static void triggerJumpscare(ServerPlayer player, ServerLevel world, Entity silhouette, String pid) {
		// move silhouette onto the player
		double x = player.m_20185_();
		double y = player.m_20186_();
		double z = player.m_20189_();
		// The silhouette is moved onto the player just before it is removed below.
		silhouette.m_6021_(x, y, z);

		// apply temporary effects
		player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 30, 2, false, false));
		player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 1, false, false));

		// remove silhouette instantly
		silhouette.m_146870_();
		activeSilhouettes.remove(pid);
		// Resetting here makes the next spawn wait a full interval after the jumpscare.
		spawnTimer.put(pid, getSpawnInterval());

		// delayed message
		new Thread(() -> {
			try {
				Thread.sleep(2000);
				// After the two-second sleep, the message is handed to the server executor to
				// send.
				world.m_7654_().execute(() -> player.m_5661_(net.minecraft.network.chat.Component.m_237113_("too close."), false));
			} catch (InterruptedException ignored) {
			}
		}).start();
	}
}
