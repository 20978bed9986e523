/*
 * When Forge builds creative tab contents, this adds the seven spawn eggs to one existing vanilla
 * tab. REGISTRY is created here, but this class puts no tabs into it.
 */
package net.mcreator.theunseenobserver.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheUnseenObserverModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "the_unseen_observer");

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// The event fires once for each tab. Only the tab whose key matches f_256731_ gets the
		// eggs, and they are added in the order listed.
		if (tabData.getTabKey() == CreativeModeTabs.f_256731_) {
			// get() on the item holders works here because items are registered before tab
			// contents are built.
			tabData.m_246326_(TheUnseenObserverModItems.SHOGAET_SPAWN_EGG.get());
			tabData.m_246326_(TheUnseenObserverModItems.SHADOW_DIGGER_SPAWN_EGG.get());
			tabData.m_246326_(TheUnseenObserverModItems.SHADOWPLAYER_SPAWN_EGG.get());
			tabData.m_246326_(TheUnseenObserverModItems.STALKER_SPAWN_EGG.get());
			tabData.m_246326_(TheUnseenObserverModItems.SILHOUETTE_SPAWN_EGG.get());
			tabData.m_246326_(TheUnseenObserverModItems.CHASER_SPAWN_EGG.get());
			tabData.m_246326_(TheUnseenObserverModItems.CEILING_CRAWLER_SPAWN_EGG.get());
		}
	}
}
