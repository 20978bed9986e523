// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

/** The client's copy of a player; the stand-in has no client level. */
public class LocalPlayer extends Player {
	public LocalPlayer(String name) {
		super(null, name);
	}
}
