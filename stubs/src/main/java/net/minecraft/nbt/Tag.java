// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.nbt;

public interface Tag {
	/** Each tag's toString is its SNBT text. */
	Tag m_6426_();
}
