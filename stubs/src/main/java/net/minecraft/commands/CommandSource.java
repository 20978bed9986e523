// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.commands;

public interface CommandSource {
	CommandSource f_80164_ = new CommandSource() {
	};
}
