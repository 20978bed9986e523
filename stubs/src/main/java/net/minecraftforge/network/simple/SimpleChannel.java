// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraftforge.network.simple;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Delivers each message in-process: encoded, decoded and handled on the receiving client. */
public class SimpleChannel {
	private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
	}

	private final ResourceLocation name;
	private final Map<Class<?>, Codec<?>> codecs = new ConcurrentHashMap<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		// The index is ignored, where Forge writes it ahead of each message to tell types apart.
		codecs.put(type, new Codec<>(encoder, decoder, handler));
	}

	@SuppressWarnings("unchecked")
	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
		if (codec == null)
			throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
		List<ServerPlayer> to = target.player() != null ? List.of(target.player()) : Host.server().m_6846_().m_11314_();
		for (ServerPlayer player : to) {
			FriendlyByteBuf buf = new FriendlyByteBuf();
			codec.encoder.accept(message, buf);
			M received = codec.decoder.apply(buf);
			NetworkEvent.Context context = new NetworkEvent.Context();
			// The handler runs at once on the sending thread, where in Forge it runs later on the
			// receiving side.
			synchronized (Minecraft.m_91087_()) {
				Minecraft.m_91087_().f_91074_ = Minecraft.m_91087_().clientOf(player);
				codec.handler.accept(received, () -> context);
			}
		}
	}
}
