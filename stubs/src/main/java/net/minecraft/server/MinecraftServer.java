// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.server;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

/**
 * One overworld, its players and the command dispatcher. As in the game, the server is an executor:
 * a task handed in on the server thread runs at once, one from another thread waits for the server
 * thread, which runs it between ticks.
 */
public class MinecraftServer implements Executor {
	private final Thread thread = Thread.currentThread();
	private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
	private final Commands commands = new Commands();
	private final PlayerList playerList = new PlayerList();
	private final ServerLevel overworld = new ServerLevel(this);

	@Override
	public void execute(Runnable task) {
		if (Thread.currentThread() == thread)
			task.run();
		else
			tasks.add(task);
	}

	/** Runs the tasks handed in, as they come, until millis have passed; the host calls it between ticks and while it waits. */
	public void runTasks(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		for (Runnable task; (task = tasks.poll(Math.max(0, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null;)
			task.run();
	}

	/**
	 * The world is the server thread's alone: in the game a change from another thread races the tick
	 * and corrupts the world or crashes the server. The stand-in refuses each such change, so that a
	 * run shows it.
	 */
	public void checkThread(String what) {
		if (Thread.currentThread() != thread)
			throw new IllegalStateException("Accessing " + what + " off the server thread (" + Thread.currentThread().getName() + ")");
	}

	public Commands m_129892_() {
		return commands;
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	public ServerLevel m_129783_() {
		return overworld;
	}
}
