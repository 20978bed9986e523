// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;

/** Interned: the same registry and id always give the same key. */
public class ResourceKey<T> {
	private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
	private final String name;

	private ResourceKey(String name) {
		this.name = name;
	}

	@SuppressWarnings("unchecked")
	public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return (ResourceKey<T>) VALUES.computeIfAbsent(registry.name + " / " + location, ResourceKey::new);
	}

	@SuppressWarnings("unchecked")
	public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation location) {
		return (ResourceKey<Registry<T>>) VALUES.computeIfAbsent("minecraft:root / " + location, ResourceKey::new);
	}

	@Override
	public String toString() {
		return "ResourceKey[" + name + "]";
	}
}
