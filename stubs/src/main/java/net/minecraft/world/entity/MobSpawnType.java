// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.entity;

public enum MobSpawnType {
	SPAWN_EGG
}
