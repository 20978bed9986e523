// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.core;

public interface Holder<T> {
	T get();

	class Reference<T> implements Holder<T> {
		private final T value;

		public Reference(T value) {
			this.value = value;
		}

		@Override
		public T get() {
			return value;
		}
	}
}
