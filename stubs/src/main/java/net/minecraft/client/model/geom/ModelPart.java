// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.client.model.geom;

/** A baked model layer; nothing is drawn here. */
public record ModelPart(ModelLayerLocation layer) {
}
