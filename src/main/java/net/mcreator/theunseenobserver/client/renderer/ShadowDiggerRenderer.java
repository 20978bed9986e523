/*
 * Draws the shadow digger as a humanoid mob with one fixed texture. It adds an armor layer, so any
 * armor the mob carries is shown on its body.
 */
package net.mcreator.theunseenobserver.client.renderer;

import net.mcreator.theunseenobserver.entity.ShadowDiggerEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class ShadowDiggerRenderer extends HumanoidMobRenderer<ShadowDiggerEntity, HumanoidModel<ShadowDiggerEntity>> {
	public ShadowDiggerRenderer(EntityRendererProvider.Context context) {
		// The 0.5f passed to the parent is the shadow radius. The body model is baked from a layer
		// that the context supplies.
		super(context, new HumanoidModel(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
		// Armor is drawn by a separate layer with two more humanoid models of its own, so it stays
		// apart from the body model built above.
		this.m_115326_(new HumanoidArmorLayer(this, new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)), new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
	}

	@Override
	public ResourceLocation m_5478_(ShadowDiggerEntity entity) {
		return new ResourceLocation("the_unseen_observer:textures/entities/2026_03_08_the-eye-from-wonderland-jar-23911429.png");
	}
}
