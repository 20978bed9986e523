// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.nbt;

public class StringTag implements Tag {
	private final String value;

	private StringTag(String value) {
		this.value = value;
	}

	public static StringTag m_129297_(String value) {
		return new StringTag(value);
	}

	@Override
	public Tag m_6426_() {
		return this;
	}

	/** Quoted with whichever quote the text holds fewer of, escaping backslashes and that quote. */
	@Override
	public String toString() {
		return quote(value);
	}

	static String quote(String s) {
		StringBuilder sb = new StringBuilder(" ");
		char q = 0;
		for (char c : s.toCharArray()) {
			if (c == '\\') {
				sb.append('\\');
			} else if (c == '"' || c == '\'') {
				if (q == 0)
					q = c == '"' ? '\'' : '"';
				if (q == c)
					sb.append('\\');
			}
			sb.append(c);
		}
		if (q == 0)
			q = '"';
		sb.setCharAt(0, q);
		return sb.append(q).toString();
	}
}
