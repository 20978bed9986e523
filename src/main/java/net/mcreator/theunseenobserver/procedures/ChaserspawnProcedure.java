package net.mcreator.theunseenobserver.procedures;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.mcreator.theunseenobserver.configuration.ObserverConfigConfiguration;
import net.mcreator.theunseenobserver.init.TheUnseenObserverModEntities;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ChaserspawnProcedure {

	/**
	 * The chaser hunting each player, keyed by player UUID string. ObserverchatProcedure adds the
	 * ones anger sends, and ChaserOverlayOverlay shows the distance to it.
	 */
	public static Map<String, Entity> activeChasers = new HashMap<>();
	private static final Map<String, Integer> spawnTimer = new HashMap<>();

	private static int getSpawnInterval() {
		return ObserverConfigConfiguration.CHASER_INTERVAL.get().intValue();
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
		if (!(entity instanceof ServerPlayer player))
			return;
		if (!(player.m_9236_() instanceof ServerLevel world))
			return;
		String pid = player.m_20148_().toString();

		// A player starts from the full interval, and no new chaser comes while one still hunts.
		int timer = spawnTimer.getOrDefault(pid, getSpawnInterval()) - 1;
		spawnTimer.put(pid, timer);
		Entity chaser = activeChasers.get(pid);
		if (timer > 0 || (chaser != null && !chaser.m_213877_()))
			return;
		spawnTimer.put(pid, getSpawnInterval());

		// Like the chaser that anger sends: 30 blocks away in a random direction, aimed at the player.
		Entity mob = TheUnseenObserverModEntities.CHASER.get().m_20615_(world);
		if (mob == null)
			return;
		double angle = Math.random() * Math.PI * 2;
		mob.m_6027_(player.m_20185_() + Math.cos(angle) * 30, player.m_20186_(), player.m_20189_() + Math.sin(angle) * 30);
		if (mob instanceof Mob livingMob)
			livingMob.m_6710_(player);
		world.m_7967_(mob);
		activeChasers.put(pid, mob);
	}
}
