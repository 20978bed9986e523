/*
 * Gives each server player a stalker that spawns 2.5 blocks behind them when a configurable
 * countdown expires. It then follows behind them every tick with footsteps, timed sounds and
 * glitched chat lines. It ends in one of two ways: it leaves after 3600 ticks of life, or a
 * jumpscare removes it when the player looks at it, with sound, effects and 4 damage. Four static
 * maps keyed by a per-player id string hold the stalker, spawn countdown, footstep counter and
 * age. Both endings clear the stalker and age entries and reset the countdown.
 */
package net.mcreator.theunseenobserver.procedures;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class StalkerbehaviorProcedure {

	private static final Map<String, Entity> activeStalkers = new HashMap<>();
	private static final Map<String, Integer> spawnTimer = new HashMap<>();
	private static final Map<String, Integer> stepTimer = new HashMap<>();
	private static final Map<String, Integer> stalkerAge = new HashMap<>();

	/**
	 * Lifetime in ticks; at 20 ticks per second, 3600 ticks is the three minutes noted below.
	 */
	private static final int MAX_STALKER_AGE = 3600;
	private static final float FOLLOW_DISTANCE = 2.5f;

	private static final String[] GLITCH = {"̴", "̵", "̶", "̷", "̸", "͓"};

	/**
	 * After each non-space character, with probability 0.35, one random GLITCH entry is appended.
	 * So "it's gone.", with 9 non-space characters, gains about 3 on average.
	 */
	private static String g(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			sb.append(c);
			if (c != ' ' && Math.random() < 0.35)
				sb.append(GLITCH[(int) (Math.random() * GLITCH.length)]);
		}
		return sb.toString();
	}

	private static int getSpawnInterval() {
		return net.mcreator.theunseenobserver.configuration.ObserverConfigConfiguration.STALKER_INTERVAL.get().intValue();
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END)
			execute(event, event.player);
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
		if (!(player.m_9236_() instanceof ServerLevel world))
			return;
		String pid = player.m_20148_().toString();

		// Decremented every tick, but the alive branch resets it each tick, so it only runs down
		// while no stalker exists.
		int timer = spawnTimer.getOrDefault(pid, getSpawnInterval());
		timer--;
		spawnTimer.put(pid, timer);

		Entity stalker = activeStalkers.get(pid);

		// no stalker and timer not ready: clear the entry
		if ((stalker == null || stalker.m_213877_()) && timer > 0) {
			activeStalkers.remove(pid);
			return;
		}

		// no stalker and timer ready spawn one
		if (stalker == null || stalker.m_213877_()) {
			spawnStalker(player, world, pid);
			spawnTimer.put(pid, getSpawnInterval());
			return;
		}

		// stalker alive — stalk player; the countdown to the next one starts once this one is gone
		spawnTimer.put(pid, getSpawnInterval());
		// Age is raised before it is checked, so the first follow tick is age 1 and the stalker
		// leaves on its 3600th tick alive.
		int age = stalkerAge.getOrDefault(pid, 0);
		stalkerAge.put(pid, ++age);

		// 3 min = stalker leaves
		if (age >= MAX_STALKER_AGE) {
			stalker.m_146870_();
			activeStalkers.remove(pid);
			stalkerAge.remove(pid);
			spawnTimer.put(pid, getSpawnInterval());

			new Thread(() -> {
				try {
					Thread.sleep(2000);
					player.m_5661_(net.minecraft.network.chat.Component.m_237113_(g("it's gone.")), false);
				} catch (InterruptedException ignored) {
				}
			}).start();
			return;
		}

		// check if player is looking at the stalker, where it stood since the last tick
		if (isPlayerLookingAt(player, stalker)) {
			// Checked before the move below, so turning around finds the stalker where it was
			// placed behind the player on the previous tick.
			triggerJumpscare(player, world, stalker, pid);
			return;
		}

		// always stay directly behind player
		float playerYaw = player.m_146908_();
		double radYaw = Math.toRadians(playerYaw);
		// With yaw 0, sin is 0 and cos is 1, so the stalker goes to (x, z - 2.5); with yaw 90 it
		// goes to (x + 2.5, z).
		double behindX = player.m_20185_() + Math.sin(radYaw) * FOLLOW_DISTANCE;
		double behindZ = player.m_20189_() - Math.cos(radYaw) * FOLLOW_DISTANCE;

		// Y is copied from the player with no ground check.
		stalker.m_6021_(behindX, player.m_20186_(), behindZ);

		// always face opposite to the player
		stalker.m_146922_(playerYaw + 180);

		// footstep sounds
		int steps = stepTimer.getOrDefault(pid, 0);
		steps--;
		if (steps <= 0) {
			world.m_6263_(null, behindX, player.m_20186_(), behindZ, SoundEvents.f_12450_, SoundSource.HOSTILE, 0.3f, 0.7f + (float) (Math.random() * 0.3f));
			steps = 20;
		}
		stepTimer.put(pid, steps);

		// a sound from behind the player
		if (age == 600) {
			world.m_6263_(null, behindX, player.m_20186_(), behindZ, SoundEvents.f_11689_.get(), SoundSource.HOSTILE, 0.3f, 0.5f);
		}

		// messages
		if (age == 1200) {
			new Thread(() -> {
				try {
					player.m_5661_(net.minecraft.network.chat.Component.m_237113_(g("it's still there.")), false);
				} catch (Exception ignored) {
				}
			}).start();
		}

		if (age == 2400) {
			new Thread(() -> {
				try {
					player.m_5661_(net.minecraft.network.chat.Component.m_237113_(g("don't look back.")), false);
				} catch (Exception ignored) {
				}
			}).start();
		}
	}

	/**
	 * Uses the same behind-the-player position as the follow step and sets age to 0, so the next
	 * tick's increment gives age 1.
	 */
	private static void spawnStalker(ServerPlayer player, ServerLevel world, String pid) {
		// spawn directly behind player
		float playerYaw = player.m_146908_();
		double radYaw = Math.toRadians(playerYaw);
		double behindX = player.m_20185_() + Math.sin(radYaw) * FOLLOW_DISTANCE;
		double behindZ = player.m_20189_() - Math.cos(radYaw) * FOLLOW_DISTANCE;

		Entity mob = net.mcreator.theunseenobserver.init.TheUnseenObserverModEntities.STALKER.get().m_20615_(world);
		if (mob == null)
			return;

		// face opposite to the player
		mob.m_7678_(behindX, player.m_20186_(), behindZ, playerYaw + 180, 0);

		if (mob instanceof Mob m)
			m.m_21557_(true);
		world.m_7967_(mob);
		activeStalkers.put(pid, mob);
		stalkerAge.put(pid, 0);

		new Thread(() -> {
			try {
				// The first warning comes after a random 1.5 to 2.5 seconds.
				Thread.sleep(1500 + (long) (Math.random() * 1000));
				player.m_5661_(net.minecraft.network.chat.Component.m_237113_(g("don't look back.")), false);
			} catch (InterruptedException ignored) {
			}
		}).start();
	}

	private static boolean isPlayerLookingAt(ServerPlayer player, Entity target) {
		Vec3 look = player.m_20154_();
		// The target point is the entity's position raised by half its height, measured from the
		// player's eye position.
		Vec3 toTarget = target.m_20182_().m_82520_(0, target.m_20206_() / 2, 0).m_82546_(player.m_146892_()).m_82541_();
		// When both vectors have unit length, a dot product above 0.95 means the stalker lies
		// within about 18 degrees of the view direction.
		return look.m_82526_(toTarget) > 0.95;
	}

	/**
	 * State is cleared and the countdown reset first, so the next tick finds no stalker and waits
	 * a full interval.
	 */
	private static void triggerJumpscare(ServerPlayer player, ServerLevel world, Entity stalker, String pid) {
		stalker.m_146870_();
		activeStalkers.remove(pid);
		stalkerAge.remove(pid);
		spawnTimer.put(pid, getSpawnInterval());

		net.minecraft.sounds.SoundEvent jumpscareSound = net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS
				.getValue(new net.minecraft.resources.ResourceLocation("the_unseen_observer", "foundyousound"));
		// When the lookup gives null, a vanilla sound at pitch 1.8 plays instead; both play at
		// volume 2.0 at the player's position.
		if (jumpscareSound != null) {
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					jumpscareSound, SoundSource.HOSTILE, 2.0f, 1.0f);
		} else {
			// fallback
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_12563_, SoundSource.HOSTILE, 2.0f, 1.8f);
		}

		player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 30, 2, false, false));
		player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 1, false, false));
		// 4.0 damage is two hearts.
		player.m_6469_(world.m_269111_().m_269264_(), 4.0f);

		new Thread(() -> {
			try {
				// The two lines arrive 2.5 and 5.5 seconds after the jumpscare.
				Thread.sleep(2500);
				player.m_5661_(net.minecraft.network.chat.Component.m_237113_(g("you looked.")), false);
				Thread.sleep(3000);
				player.m_5661_(net.minecraft.network.chat.Component.m_237113_(g("i told you not to.")), false);
			} catch (InterruptedException ignored) {
			}
		}).start();
	}
}
