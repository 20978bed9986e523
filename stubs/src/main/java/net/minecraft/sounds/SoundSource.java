// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.sounds;

public enum SoundSource {
	HOSTILE, BLOCKS, AMBIENT
}
