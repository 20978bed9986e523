// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelAccessor {
	/** Sky light where the sky is seen, else 0: no block gives light here. */
	int m_46803_(BlockPos pos);

	boolean m_45527_(BlockPos pos);
}
