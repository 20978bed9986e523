// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraftforge.common.capabilities;

/** Subclassed anonymously, so that its type argument names the capability. */
public abstract class CapabilityToken<T> {
}
