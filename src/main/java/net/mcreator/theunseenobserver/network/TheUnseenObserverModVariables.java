/*
 * Holds the mod's persistent variables and mirrors them to clients: one world-wide MapVariables
 * kept with the overworld, and one PlayerVariables per player in a serializable capability.
 * Clients see changes only when syncData or syncPlayerVariables sends one of the two packets
 * registered at common setup, whose handlers overwrite the client copies on the main thread;
 * respawn copies a player's values across.
 */
package net.mcreator.theunseenobserver.network;

import java.util.function.Supplier;

import net.mcreator.theunseenobserver.TheUnseenObserverMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheUnseenObserverModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// The order of these two calls fixes the packet IDs at 0 and 1, and it must match on
		// client and server.
		TheUnseenObserverMod.addNetworkMessage(SavedDataSyncMessage.class, SavedDataSyncMessage::buffer, SavedDataSyncMessage::new, SavedDataSyncMessage::handler);
		TheUnseenObserverMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	/**
	 * With no bus argument this nested class listens on the game event bus, where player clone
	 * events are posted, not the mod bus the outer class uses.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		/**
		 * Respawning makes a new player object: without this copy the death count would restart at
		 * every death. The game invalidates the dead player's capabilities before this event, so
		 * they are revived for the copy and invalidated again after it.
		 */
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			event.getOriginal().reviveCaps();
			// If the original lacks the capability, zeros are copied; if the new player lacks it,
			// the copy goes into a discarded object and is lost.
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			// Only these three fields carry across; a new field in PlayerVariables must be added
			// here too or it resets on death.
			clone.book_given = original.book_given;
			clone.death_count = original.death_count;
			clone.horror_timer = original.horror_timer;
			event.getOriginal().invalidateCaps();
		}
	}

	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "the_unseen_observer_mapvars";
		public double timer_phrase = 0;

		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		public void read(CompoundTag nbt) {
			timer_phrase = nbt.m_128459_("timer_phrase");
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128347_("timer_phrase", timer_phrase);
			return nbt;
		}

		/**
		 * Call after changing a field; only when world is a ServerLevel is the whole object sent
		 * to every connected player, and on a client no packet goes out.
		 */
		public void syncData(LevelAccessor world) {
			this.m_77762_();
			if (world instanceof ServerLevel)
				TheUnseenObserverMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new SavedDataSyncMessage(this));
		}

		/**
		 * What a client reads through get; a sync packet replaces it whole, so edits made to it on
		 * the client are overwritten and never saved.
		 */
		static MapVariables clientSide = new MapVariables();

		/** Kept with the overworld, so every level of the server shares one set. */
		public static MapVariables get(LevelAccessor world) {
			if (world instanceof ServerLevel level)
				return level.m_7654_().m_129783_().m_8895_().m_164861_(MapVariables::load, MapVariables::new, DATA_NAME);
			// Any accessor that is not a ServerLevel, a client level included, gets the clientSide
			// copy.
			return clientSide;
		}
	}

	public static class SavedDataSyncMessage {
		private final MapVariables data;

		public SavedDataSyncMessage(FriendlyByteBuf buffer) {
			this.data = MapVariables.load(buffer.m_130260_());
		}

		public SavedDataSyncMessage(MapVariables data) {
			this.data = data;
		}

		public static void buffer(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data.m_7176_(new CompoundTag()));
		}

		public static void handler(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The reference swap runs on the main thread rather than on the network thread that
			// decoded the packet.
			context.enqueueWork(() -> MapVariables.clientSide = message.data);
			context.setPacketHandled(true);
		}
	}

	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Only players get the provider, so getCapability on any other entity yields an empty
			// optional.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("the_unseen_observer", "player_variables"), new PlayerVariablesProvider());
		}

		/**
		 * Each provider owns one PlayerVariables, and the optional always hands out that same
		 * object, so edits through the capability change the stored values directly.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	public static class PlayerVariables {
		public double book_given = 0;
		public double death_count = 0;
		public double horror_timer = 0;

		public void syncPlayerVariables(Entity entity) {
			// Sends to that one player only; on a client-side entity nothing happens, so server
			// code must call it after each change it wants the player to see.
			if (entity instanceof ServerPlayer serverPlayer)
				TheUnseenObserverMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public CompoundTag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			// These keys must match the ones readNBT reads, or a value comes back different after
			// a save or a sync.
			nbt.m_128347_("book_given", book_given);
			nbt.m_128347_("death_count", death_count);
			nbt.m_128347_("horror_timer", horror_timer);
			return nbt;
		}

		public void readNBT(CompoundTag nbt) {
			book_given = nbt.m_128459_("book_given");
			death_count = nbt.m_128459_("death_count");
			horror_timer = nbt.m_128459_("horror_timer");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data.writeNBT());
		}

		/** Runs on the receiving client: its own copy of the player takes the server's values. */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// Copying by a writeNBT/readNBT round trip keeps the client's existing capability
			// object and only replaces its values; if the capability is absent nothing changes.
			context.enqueueWork(() -> Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> variables.readNBT(message.data.writeNBT())));
			context.setPacketHandled(true);
		}
	}
}
