// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.item;

public class Items {
	public static final Item f_41852_ = new Item("air");
	public static final Item f_42385_ = new Item("iron_pickaxe");
	public static final Item f_42615_ = new Item("written_book");
}
