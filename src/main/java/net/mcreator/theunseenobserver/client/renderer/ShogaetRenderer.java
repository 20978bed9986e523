/*
 * Renders ShogaetEntity with the stock humanoid model and one texture shared by every instance.
 */
package net.mcreator.theunseenobserver.client.renderer;

import net.mcreator.theunseenobserver.entity.ShogaetEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ShogaetRenderer extends HumanoidMobRenderer<ShogaetEntity, HumanoidModel<ShogaetEntity>> {
	public ShogaetRenderer(EntityRendererProvider.Context context) {
		// The model comes from ModelLayers.f_171162_ like the other mobs here; 0.5f sets the
		// shadow radius.
		super(context, new HumanoidModel(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(ShogaetEntity entity) {
		return new ResourceLocation("the_unseen_observer:textures/entities/shogaet.png");
	}
}
