// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.network.chat;

public class Component {
	private final String text;

	private Component(String text) {
		this.text = text;
	}

	public static Component m_237113_(String text) {
		return new Component(text);
	}

	public String getString() {
		return text;
	}

	public static class Serializer {
		/** The component as JSON text: {"text":"..."}. */
		public static String m_130703_(Component c) {
			StringBuilder sb = new StringBuilder("{\"text\":\"");
			for (char ch : c.text.toCharArray()) {
				switch (ch) {
					case '"' -> sb.append("\\\"");
					case '\\' -> sb.append("\\\\");
					case '\n' -> sb.append("\\n");
					default -> sb.append(ch < ' ' ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
				}
			}
			return sb.append("\"}").toString();
		}
	}
}
