// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.phys;

public class Vec2 {
	public static final Vec2 f_82462_ = new Vec2();
}
