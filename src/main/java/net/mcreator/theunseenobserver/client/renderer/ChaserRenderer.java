/*
 * Renders the chaser with the standard humanoid model and a single skin that never varies between
 * instances.
 */
package net.mcreator.theunseenobserver.client.renderer;

import net.mcreator.theunseenobserver.entity.ChaserEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ChaserRenderer extends HumanoidMobRenderer<ChaserEntity, HumanoidModel<ChaserEntity>> {
	public ChaserRenderer(EntityRendererProvider.Context context) {
		// Same model layer and 0.5f shadow radius as the other renderers in this package; only the
		// texture differs.
		super(context, new HumanoidModel(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(ChaserEntity entity) {
		return new ResourceLocation("the_unseen_observer:textures/entities/chaser.png");
	}
}
