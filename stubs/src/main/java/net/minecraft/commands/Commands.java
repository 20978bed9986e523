// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.commands;

import host.Host;

/** Commands are the game's work: each one is printed with its source's position, not run. */
public class Commands {
	public int m_230957_(CommandSourceStack source, String command) {
		Host.print(String.format("command at %.1f %.1f %.1f (level %d): %s", source.position.f_82479_, source.position.f_82480_, source.position.f_82481_, source.permission, command));
		return 1;
	}
}
