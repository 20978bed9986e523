// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Item {
	private final String vanillaId;

	public Item(Properties properties) {
		this.vanillaId = null;
	}

	Item(String vanillaId) {
		this.vanillaId = vanillaId;
	}

	@Override
	public String toString() {
		return vanillaId != null ? "minecraft:" + vanillaId : String.valueOf(ForgeRegistries.ITEMS.getKey(this));
	}

	public static class Properties {
	}
}
