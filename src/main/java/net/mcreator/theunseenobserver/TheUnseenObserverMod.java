/*
 * Entry point the loader builds from the @Mod id: the constructor attaches the mod's sound,
 * entity, item and tab registers to the mod event bus and registers the common config, while the
 * static channel carries every packet added through addNetworkMessage.
 */
package net.mcreator.theunseenobserver;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.mcreator.theunseenobserver.configuration.ObserverConfigConfiguration;
import net.mcreator.theunseenobserver.init.TheUnseenObserverModEntities;
import net.mcreator.theunseenobserver.init.TheUnseenObserverModItems;
import net.mcreator.theunseenobserver.init.TheUnseenObserverModSounds;
import net.mcreator.theunseenobserver.init.TheUnseenObserverModTabs;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("the_unseen_observer")
public class TheUnseenObserverMod {
	public static final String MODID = "the_unseen_observer";

	public TheUnseenObserverMod() {
		// The registers are attached here, during construction, so their entries exist when the
		// loader fires its registry events on this bus.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		TheUnseenObserverModSounds.REGISTRY.register(bus);
		TheUnseenObserverModEntities.REGISTRY.register(bus);
		TheUnseenObserverModItems.REGISTRY.register(bus);
		TheUnseenObserverModTabs.REGISTRY.register(bus);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ObserverConfigConfiguration.SPEC, "observer_config.toml");
	}

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both version checks compare against the exact string "1", so a client and a server whose
	 * PROTOCOL_VERSION differs are not accepted on this channel.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	private static int messageID = 0;

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		// IDs are handed out in call order, so every side must register the same messages in the
		// same order; TheUnseenObserverModVariables gives SavedDataSyncMessage 0 and
		// PlayerVariablesSyncMessage 1.
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}
}
