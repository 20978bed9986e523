// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
	public DamageSource m_269264_() {
		return new DamageSource("generic", null);
	}

	public DamageSource m_269333_(LivingEntity mob) {
		return new DamageSource("mob", mob);
	}
}
