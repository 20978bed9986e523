// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraftforge.network;

public class PlayMessages {
	/** The spawn packet a client-side entity is made from; the stand-in's client never gets one. */
	public static class SpawnEntity {
	}
}
