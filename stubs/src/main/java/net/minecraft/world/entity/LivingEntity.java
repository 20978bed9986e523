// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.entity;

import host.Host;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Effects and damage are printed, not applied. */
public abstract class LivingEntity extends Entity {
	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
	}

	/**
	 * A type with no registered supplier gives the attribute's default here, while in the game a
	 * living entity's type must have one.
	 */
	public double m_21133_(Attribute attribute) {
		AttributeSupplier supplier = DefaultAttributes.SUPPLIERS.get(m_6095_());
		return supplier == null ? attribute.defaultValue : supplier.m_22245_(attribute);
	}

	public void m_21008_(InteractionHand hand, ItemStack stack) {
		Host.print(m_7755_().getString() + " holds " + stack + " in " + hand);
	}

	public boolean m_7292_(MobEffectInstance effect) {
		Host.print("effect on " + m_7755_().getString() + ": " + effect);
		return true;
	}

	public boolean m_6469_(DamageSource source, float amount) {
		Host.print("damage to " + m_7755_().getString() + ": " + amount + " (" + source + ")");
		return true;
	}
}
