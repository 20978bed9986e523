// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent f_12450_ = SoundEvent.m_262824_(new ResourceLocation("block.stone.step"));
	public static final Holder.Reference<SoundEvent> f_11689_ = new Holder.Reference<>(SoundEvent.m_262824_(new ResourceLocation("ambient.cave")));
	public static final SoundEvent f_12563_ = SoundEvent.m_262824_(new ResourceLocation("entity.wither.spawn"));
}
