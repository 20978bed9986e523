// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
	/** Setup runs on one thread here, so queued work runs at once, in order. */
	public void enqueueWork(Runnable work) {
		work.run();
	}
}
