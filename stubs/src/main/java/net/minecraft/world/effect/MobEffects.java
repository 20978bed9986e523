// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.effect;

public class MobEffects {
	public static final MobEffect f_19610_ = new MobEffect("minecraft:blindness");
	public static final MobEffect f_19604_ = new MobEffect("minecraft:nausea");
}
