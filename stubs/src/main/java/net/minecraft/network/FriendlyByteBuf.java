// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.nbt.CompoundTag;

/** Holds written values in order; the stand-in's network never leaves the process. */
public class FriendlyByteBuf {
	private final Deque<Object> data = new ArrayDeque<>();

	public FriendlyByteBuf m_130079_(CompoundTag tag) {
		data.add(tag.m_6426_());
		return this;
	}

	public CompoundTag m_130260_() {
		return (CompoundTag) data.poll();
	}
}
