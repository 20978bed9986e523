// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraftforge.network;

public class NetworkEvent {
	public static class Context {
		/** The receiving side's main thread is the caller's here. */
		public void enqueueWork(Runnable work) {
			work.run();
		}

		/** Every message is handled in-process, so there is nothing to record. */
		public void setPacketHandled(boolean handled) {
		}
	}
}
