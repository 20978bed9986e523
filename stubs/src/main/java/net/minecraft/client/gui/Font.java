// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.client.gui;

public class Font {
	/** Pixels across, from each character's advance in the default font (most are 5 wide plus 1 spacing). */
	public int m_92895_(String text) {
		int width = 0;
		for (char c : text.toCharArray())
			width += "i!.,:;|'".indexOf(c) >= 0 ? 2 : c == 'l' ? 3 : c == ' ' || c == 't' || c == 'I' ? 4 : 6;
		return width;
	}
}
