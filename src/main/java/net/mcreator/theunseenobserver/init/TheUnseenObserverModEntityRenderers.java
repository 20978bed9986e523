/*
 * Binds each of the seven entity types to its renderer when Forge fires the renderer registration
 * event on the mod bus. Renderer constructors are passed as factories, so renderers such as
 * ShadowDiggerRenderer are built later with a context, not here. Any type added to
 * TheUnseenObserverModEntities needs a matching line in this handler, or it will have no renderer.
 */
package net.mcreator.theunseenobserver.init;

import net.mcreator.theunseenobserver.client.renderer.CeilingCrawlerRenderer;
import net.mcreator.theunseenobserver.client.renderer.ChaserRenderer;
import net.mcreator.theunseenobserver.client.renderer.ShadowDiggerRenderer;
import net.mcreator.theunseenobserver.client.renderer.ShadowplayerRenderer;
import net.mcreator.theunseenobserver.client.renderer.ShogaetRenderer;
import net.mcreator.theunseenobserver.client.renderer.SilhouetteRenderer;
import net.mcreator.theunseenobserver.client.renderer.StalkerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT means the class is only subscribed on the client, where the renderer classes are
 * used.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TheUnseenObserverModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The get() calls here rely on the entity types already being registered when this event
		// fires.
		event.registerEntityRenderer(TheUnseenObserverModEntities.SHOGAET.get(), ShogaetRenderer::new);
		event.registerEntityRenderer(TheUnseenObserverModEntities.SHADOW_DIGGER.get(), ShadowDiggerRenderer::new);
		event.registerEntityRenderer(TheUnseenObserverModEntities.SHADOWPLAYER.get(), ShadowplayerRenderer::new);
		event.registerEntityRenderer(TheUnseenObserverModEntities.STALKER.get(), StalkerRenderer::new);
		event.registerEntityRenderer(TheUnseenObserverModEntities.SILHOUETTE.get(), SilhouetteRenderer::new);
		event.registerEntityRenderer(TheUnseenObserverModEntities.CHASER.get(), ChaserRenderer::new);
		event.registerEntityRenderer(TheUnseenObserverModEntities.CEILING_CRAWLER.get(), CeilingCrawlerRenderer::new);
	}
}
