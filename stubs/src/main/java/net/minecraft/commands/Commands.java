// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.commands;

import host.Host;

/** Commands are the game's work: each one is printed with its source's position (and entity, if any), not run. */
public class Commands {
	public int m_230957_(CommandSourceStack source, String command) {
		source.server.checkThread("the command dispatcher");
		String as = source.entity == null ? "" : String.format(", as %s facing %.1f %.1f", source.entity.m_7755_().getString(), source.rotation.f_82471_, source.rotation.f_82470_);
		Host.print(String.format("command at %.1f %.1f %.1f (level %d%s): %s", source.position.f_82479_, source.position.f_82480_, source.position.f_82481_, source.permission, as, command));
		return 1;
	}
}
