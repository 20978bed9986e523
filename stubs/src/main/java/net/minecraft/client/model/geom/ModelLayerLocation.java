// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.client.model.geom;

public record ModelLayerLocation(String model, String layer) {
}
