// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

/** The client. Each player's client is played in turn here: the player is the one whose client runs now. */
public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	private final Map<UUID, LocalPlayer> clients = new ConcurrentHashMap<>();
	public LocalPlayer f_91074_;
	public final Font f_91062_ = new Font();

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	/** That player's client copy, kept from frame to frame, at the server player's position. */
	public LocalPlayer clientOf(ServerPlayer player) {
		LocalPlayer local = clients.computeIfAbsent(player.m_20148_(), id -> new LocalPlayer(player.m_7755_().getString()));
		local.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0);
		return local;
	}
}
