// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraft.world.level;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * A block map over a flat default ground (solid below GROUND_Y, air from it up), a day clock and an
 * entity list. Sounds are printed, not played. As in the game, the chunks within VIEW_DISTANCE chunks
 * of a player are loaded, and others once something loads them.
 */
public abstract class Level implements LevelAccessor {
	public static final int GROUND_Y = 64;
	public static final int MAX_Y = 320;
	public static final int VIEW_DISTANCE = 10;
	private final Map<BlockPos, BlockState> blocks = new ConcurrentHashMap<>();
	private final Set<Long> loadedChunks = ConcurrentHashMap.newKeySet();
	private final List<Entity> entities = new CopyOnWriteArrayList<>();
	private final DamageSources damageSources = new DamageSources();
	private final MinecraftServer server;
	private long dayTime;

	protected Level(MinecraftServer server) {
		this.server = server;
	}

	public MinecraftServer m_7654_() {
		return server;
	}

	public boolean m_5776_() {
		return false;
	}

	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(pos);
		return state != null ? state : (pos.m_123342_() < GROUND_Y ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
	}

	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		server.checkThread("the level's blocks");
		blocks.put(pos, state);
		Host.print("block set " + pos + " " + state);
		return true;
	}

	/** Loads the chunk at chunk coordinates x, z (the game generates it if need be). */
	public LevelChunk m_6325_(int x, int z) {
		loadedChunks.add(chunk(x, z));
		return new LevelChunk();
	}

	private static long chunk(int x, int z) {
		return ((long) x << 32) | (z & 0xFFFFFFFFL);
	}

	private boolean hasChunk(int x, int z) {
		return loadedChunks.contains(chunk(x, z)) || server.m_6846_().m_11314_().stream()
				.anyMatch(p -> Math.abs((p.m_20183_().m_123341_() >> 4) - x) <= VIEW_DISTANCE && Math.abs((p.m_20183_().m_123343_() >> 4) - z) <= VIEW_DISTANCE);
	}

	/** The position above the highest non-air block of the column; as in the game, the bottom of the world where the chunk is not loaded. */
	public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
		if (!hasChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4))
			return new BlockPos(pos.m_123341_(), -64, pos.m_123343_());
		for (int y = MAX_Y; y >= -64; y--) {
			if (m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60734_() != Blocks.f_50016_)
				return new BlockPos(pos.m_123341_(), y + 1, pos.m_123343_());
		}
		return new BlockPos(pos.m_123341_(), -64, pos.m_123343_());
	}

	@Override
	public boolean m_45527_(BlockPos pos) {
		return pos.m_123342_() >= m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_();
	}

	@Override
	public int m_46803_(BlockPos pos) {
		return m_45527_(pos) ? 15 : 0;
	}

	public long m_46468_() {
		return dayTime;
	}

	public void setDayTime(long time) {
		dayTime = time;
	}

	public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		server.checkThread("the players' sounds");
		Host.print(String.format("sound %s at %.1f %.1f %.1f (%s, volume %.1f, pitch %.2f)", sound, x, y, z, source, volume, pitch));
	}

	/** Client-side only; the server never plays local sounds. */
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
	}

	public boolean m_7967_(Entity entity) {
		server.checkThread("the level's entities");
		entities.add(entity);
		Host.print("entity added " + entity);
		return true;
	}

	public void removeEntity(Entity entity) {
		server.checkThread("the level's entities");
		if (entities.remove(entity))
			Host.print("entity removed " + entity);
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public DamageSources m_269111_() {
		return damageSources;
	}
}
