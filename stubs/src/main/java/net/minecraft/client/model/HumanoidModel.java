// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class HumanoidModel<T> {
	public HumanoidModel(ModelPart root) {
	}
}
