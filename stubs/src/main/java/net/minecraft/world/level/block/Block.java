// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
	private final String id;
	private final BlockState defaultState;

	Block(String id) {
		this.id = id;
		this.defaultState = new BlockState(this, Map.of());
	}

	public BlockState m_49966_() {
		return defaultState;
	}

	@Override
	public String toString() {
		return "minecraft:" + id;
	}
}
