// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.level.block;

/**
 * Block constants, all plain Blocks but the door, while the game gives torches, chests and
 * lecterns their own classes.
 */
public class Blocks {
	public static final Block f_50016_ = new Block("air");
	public static final Block f_50069_ = new Block("stone");
	public static final DoorBlock f_50154_ = new DoorBlock("oak_door");
	public static final Block f_50080_ = new Block("obsidian");
	public static final Block f_50081_ = new Block("torch");
	public static final Block f_50082_ = new Block("wall_torch");
	public static final Block f_50084_ = new Block("soul_fire");
	public static final Block f_50087_ = new Block("chest");
	public static final Block f_50135_ = new Block("soul_sand");
	public static final Block f_50139_ = new Block("soul_torch");
	public static final Block f_50185_ = new Block("glass_pane");
	public static final Block f_50222_ = new Block("stone_bricks");
	public static final Block f_50333_ = new Block("quartz_block");
	public static final Block f_50624_ = new Block("lectern");
	public static final Block f_50705_ = new Block("oak_planks");
	public static final Block f_50721_ = new Block("netherite_block");
	public static final Block f_50730_ = new Block("blackstone");
	public static final Block f_50734_ = new Block("polished_blackstone");
}
