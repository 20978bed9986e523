// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.world.entity.Mob;

public abstract class HumanoidMobRenderer<T extends Mob, M extends HumanoidModel<T>> extends EntityRenderer<T> {
	public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
	}

	/** Nothing is drawn here, so layers are not kept. */
	public boolean m_115326_(HumanoidArmorLayer layer) {
		return true;
	}
}
