// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class ListTag extends ArrayList<Tag> implements Tag {
	@Override
	public Tag m_6426_() {
		ListTag copy = new ListTag();
		forEach(t -> copy.add(t.m_6426_()));
		return copy;
	}

	@Override
	public String toString() {
		return stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]"));
	}
}
