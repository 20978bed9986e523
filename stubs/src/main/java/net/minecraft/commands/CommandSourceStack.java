// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.commands;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * The constructor keeps only position, rotation, permission, server and entity; it ignores source,
 * level, name and display name, which the game's CommandSourceStack keeps.
 */
public class CommandSourceStack {
	final Vec3 position;
	final Vec2 rotation;
	final int permission;
	final MinecraftServer server;
	@Nullable
	final Entity entity;

	public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permission, String name, Component displayName, MinecraftServer server, @Nullable Entity entity) {
		this.position = position;
		this.rotation = rotation;
		this.permission = permission;
		this.server = server;
		this.entity = entity;
	}

	public CommandSourceStack m_81324_() {
		return this;
	}
}
