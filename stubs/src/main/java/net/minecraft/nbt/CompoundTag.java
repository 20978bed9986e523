// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Tags sit in a LinkedHashMap, so they keep and print in insertion order, whereas the game's
 * CompoundTag holds them in a HashMap.
 */
public class CompoundTag implements Tag {
	/** Byte and double values, printed with their SNBT suffix. */
	private record NumberTag(Number value, String suffix) implements Tag {
		@Override
		public Tag m_6426_() {
			return this;
		}

		@Override
		public String toString() {
			return value + suffix;
		}
	}

	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public Tag m_128365_(String key, Tag tag) {
		return tags.put(key, tag);
	}

	public void m_128359_(String key, String value) {
		tags.put(key, StringTag.m_129297_(value));
	}

	public void m_128344_(String key, byte value) {
		tags.put(key, new NumberTag(value, "b"));
	}

	public void m_128347_(String key, double value) {
		tags.put(key, new NumberTag(value, "d"));
	}

	public double m_128459_(String key) {
		return tags.get(key) instanceof NumberTag n ? n.value.doubleValue() : 0;
	}

	@Override
	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
		return copy;
	}

	@Override
	public String toString() {
		return tags.entrySet().stream().map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : StringTag.quote(e.getKey())) + ":" + e.getValue())
				.collect(Collectors.joining(",", "{", "}"));
	}
}
