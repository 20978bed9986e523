// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

/** One overworld, its players and the command dispatcher. */
public class MinecraftServer {
	private final Commands commands = new Commands();
	private final PlayerList playerList = new PlayerList();
	private final ServerLevel overworld = new ServerLevel(this);

	public Commands m_129892_() {
		return commands;
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	public ServerLevel m_129783_() {
		return overworld;
	}
}
