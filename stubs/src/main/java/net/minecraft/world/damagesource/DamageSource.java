// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final String type;
	private final Entity attacker;

	DamageSource(String type, @Nullable Entity attacker) {
		this.type = type;
		this.attacker = attacker;
	}

	@Override
	public String toString() {
		return attacker == null ? type : type + " by " + attacker;
	}
}
