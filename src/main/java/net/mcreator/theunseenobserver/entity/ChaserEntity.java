/*
 * Defines the chaser, a hostile mob whose only addition to Monster is a melee goal; its target is
 * set from outside, and this class only runs it down and strikes.
 */
package net.mcreator.theunseenobserver.entity;

import net.mcreator.theunseenobserver.init.TheUnseenObserverModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class ChaserEntity extends Monster {
	public ChaserEntity(PlayMessages.SpawnEntity packet, Level world) {
		// The packet's contents go unused; the type comes from the CHASER registry object, which
		// must already be registered.
		this(TheUnseenObserverModEntities.CHASER.get(), world);
	}

	public ChaserEntity(EntityType<ChaserEntity> type, Level world) {
		super(type, world);
	}

	/**
	 * The chaser is handed its target when it spawns; this goal runs it down and hits it.
	 */
	@Override
	protected void m_8099_() {
		// The parent's goals are kept by calling super first; the melee goal is added on top of
		// them.
		super.m_8099_();
		// The 1 is the goal's priority slot, and 1.2 scales the mob's movement speed while it
		// closes in on its target.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false));
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		// Same three attribute values, 0.3, 10 and 3, as the other mobs in this package.
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		return builder;
	}
}
