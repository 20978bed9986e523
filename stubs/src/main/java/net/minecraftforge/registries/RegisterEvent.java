// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Posted once on the mod bus: every deferred register fills its entries. */
public class RegisterEvent extends Event {
}
