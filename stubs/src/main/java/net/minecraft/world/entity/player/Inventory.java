// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import host.Host;
import net.minecraft.world.item.ItemStack;

/** 36 main slots, then 4 armour and 1 offhand. */
public class Inventory {
	private final ItemStack[] items = new ItemStack[41];
	private final Player player;

	Inventory(Player player) {
		this.player = player;
		Arrays.fill(items, ItemStack.f_41583_);
	}

	public boolean m_36054_(ItemStack stack) {
		player.m_9236_().m_7654_().checkThread("a player's inventory");
		for (int i = 0; i < 36; i++) {
			if (items[i].m_41619_()) {
				items[i] = stack;
				Host.print("item given to " + player.m_7755_().getString() + ": " + stack);
				return true;
			}
		}
		return false;
	}

	public ItemStack m_8020_(int slot) {
		return items[slot];
	}

	public void m_6836_(int slot, ItemStack stack) {
		player.m_9236_().m_7654_().checkThread("a player's inventory");
		items[slot] = stack;
	}

	public void m_6596_() {
	}
}
