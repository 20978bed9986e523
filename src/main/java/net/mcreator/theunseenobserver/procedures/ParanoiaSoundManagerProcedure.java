/*
 * Raises a per-player horror timer, stored in a capability, on each end-phase player tick. Once
 * the timer reaches 7200 ticks (six minutes at 20 per second), it is reset to zero, and half the
 * time a paranoia sound plays a few blocks from the player. Both branches reset the timer, so the
 * threshold is checked again only after another 7200 ticks. This handler has no client-side early
 * return, and on a client level it plays the sound locally instead.
 */
package net.mcreator.theunseenobserver.procedures;

import javax.annotation.Nullable;

import net.mcreator.theunseenobserver.network.TheUnseenObserverModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ParanoiaSoundManagerProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(),
					event.player);
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;

		// Read, add 1, write back. When the capability is absent, the fallback object supplies the
		// value and nothing is stored.
		double newHorrorTimer = (entity.getCapability(TheUnseenObserverModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheUnseenObserverModVariables.PlayerVariables())).horror_timer
				+ 1;
		entity.getCapability(TheUnseenObserverModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.horror_timer = newHorrorTimer;
			capability.syncPlayerVariables(entity);
		});

		// Read again after the write, so the threshold check sees the incremented value.
		if ((entity.getCapability(TheUnseenObserverModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheUnseenObserverModVariables.PlayerVariables())).horror_timer >= 7200) {
			// Values above 0.5 play the sound; the else branch only resets, so a sound plays about
			// once every second threshold crossing.
			if (Math.random() > 0.5) {
				entity.getCapability(TheUnseenObserverModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.horror_timer = 0;
					capability.syncPlayerVariables(entity);
				});
				// play the sound a few blocks behind the player
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// Subtracts 4 times the x and z of the vector from m_20154_ and places the
						// sound one block above y. With a vector of (0, 0, 1) at z = 10, the sound
						// sits at z = 6 with x unchanged. Pitch varies from 0.8 to just under 1.2.
						_level.m_5594_(null, BlockPos.m_274561_(x - (entity.m_20154_().f_82479_ * 4), y + 1, z - (entity.m_20154_().f_82481_ * 4)),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_unseen_observer:paranoia_sounds")),
								SoundSource.AMBIENT, 1, (float) (0.8 + Math.random() * 0.4));
					} else {
						// On a client level the sound is played at the same position and pitch
						// range as in the server branch.
						_level.m_7785_(x - (entity.m_20154_().f_82479_ * 4), y + 1, z - (entity.m_20154_().f_82481_ * 4),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_unseen_observer:paranoia_sounds")),
								SoundSource.AMBIENT, 1, (float) (0.8 + Math.random() * 0.4), false);
					}
				}
			} else {
				entity.getCapability(TheUnseenObserverModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.horror_timer = 0;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
