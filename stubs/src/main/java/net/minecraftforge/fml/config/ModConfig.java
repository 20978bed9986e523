// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraftforge.fml.config;

public class ModConfig {
	public enum Type {
		COMMON, CLIENT, SERVER
	}
}
