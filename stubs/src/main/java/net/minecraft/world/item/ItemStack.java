// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_);
	private final Item item;
	private int count = 1;
	private CompoundTag tag;

	public ItemStack(Item item) {
		this.item = item;
	}

	public boolean m_41619_() {
		return item == Items.f_41852_ || count <= 0;
	}

	public void m_41764_(int count) {
		this.count = count;
	}

	public CompoundTag m_41784_() {
		if (tag == null)
			tag = new CompoundTag();
		return tag;
	}

	public ItemStack m_41777_() {
		ItemStack copy = new ItemStack(item);
		copy.count = count;
		copy.tag = tag == null ? null : tag.m_6426_();
		return copy;
	}

	/** The item id with its tag as SNBT, as the give command takes it, and the count if not 1. */
	@Override
	public String toString() {
		return (count != 1 ? count + " " : "") + item + (tag == null ? "" : tag.toString());
	}
}
