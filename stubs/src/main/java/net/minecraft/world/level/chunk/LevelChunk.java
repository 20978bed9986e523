// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.level.chunk;

/** A loaded chunk; the stand-in's blocks live in its Level. */
public class LevelChunk {
}
