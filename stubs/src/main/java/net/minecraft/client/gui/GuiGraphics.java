// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.client.gui;

import host.Host;

/** Prints what is drawn, with its position and colour. */
public class GuiGraphics {
	public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
		Host.print(String.format("draw \"%s\" at %d,%d colour %08X", text, x, y, color));
		return x + font.m_92895_(text);
	}
}
