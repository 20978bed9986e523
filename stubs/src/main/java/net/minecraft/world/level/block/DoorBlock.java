// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
	public static final Property<DoubleBlockHalf> f_52730_ = new Property<>("half");

	DoorBlock(String id) {
		super(id);
	}

	/** The door's state for one half. */
	public BlockState half(DoubleBlockHalf half) {
		return new BlockState(this, Map.of(f_52730_, half));
	}
}
