// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

	/** The players a message goes to: one, or (null) every player online. */
	public record PacketTarget(ServerPlayer player) {
	}

	public PacketTarget with(Supplier<T> target) {
		return new PacketTarget((ServerPlayer) target.get());
	}

	public PacketTarget noArg() {
		return new PacketTarget(null);
	}
}
