/*
 * Gives a ShadowDiggerEntity a newly built one-item stack of Items.f_42385_ in its main hand; null
 * and other entities are ignored.
 */
package net.mcreator.theunseenobserver.procedures;

import net.mcreator.theunseenobserver.entity.ShadowDiggerEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class SpawnProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;

		if (entity instanceof ShadowDiggerEntity && entity instanceof LivingEntity living) {
			ItemStack shovel = new ItemStack(Items.f_42385_);
			shovel.m_41764_(1);

			// A fresh stack is built on each call, so a repeat call replaces the held item instead
			// of sharing a stack.
			living.m_21008_(InteractionHand.MAIN_HAND, shovel);

			if (living instanceof Player player) {
				player.m_150109_().m_6596_();
			}
		}
	}
}
