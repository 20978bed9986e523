// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.Map;
import java.util.TreeMap;

public class GoalSelector {
	private final Map<Integer, Goal> goals = new TreeMap<>();

	public void m_25352_(int priority, Goal goal) {
		goals.put(priority, goal);
	}

	/** Runs, in priority order, each goal that can be used this tick. */
	public void tick() {
		for (Goal goal : goals.values()) {
			if (goal.m_8036_())
				goal.m_8037_();
		}
	}
}
