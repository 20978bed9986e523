// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.client.resources.model;

public class ModelManager {
}
