// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
	/** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
	void register(Object target);

	/** Calls every listener whose parameter type the event is an instance of, by priority. */
	boolean post(Event event);
}
