/*
 * Places scripted structures around each server player, builds each of them at most once per
 * player key, and appends some of their coordinates to a text file. onPlayerTick runs execute at
 * the end of every player tick. execute counts down a per-player timer in checkTimer, and when it
 * reaches zero it resets the timer and picks at most one unbuilt structure by fixed order and
 * random chance. triggerStructure requests a structure by ID directly, skipping the timer, and
 * shares the builtStructures sets with execute. Every builder places blocks directly and then sets
 * sign text or container contents by running command strings through a source from
 * makeCommandSource.
 */
package net.mcreator.theunseenobserver.procedures;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ArgstructuresProcedure {

    /**
     * Maps the string form of a player's m_20148_ value to the structure IDs already built for
     * that key; it is static, so every level and both entry points share it.
     */
    private static final Map<String, Set<String>> builtStructures = new HashMap<>();
    /**
     * Ticks left until the next check for each player key; a key with no entry counts as
     * CHECK_INTERVAL.
     */
    private static final Map<String, Integer> checkTimer = new HashMap<>();
    /**
     * Player ticks between checks; at Minecraft's standard 20 ticks per second, 1200 is one
     * minute.
     */
    private static final int CHECK_INTERVAL = 1200;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each player tick runs execute once rather than twice.
        if (event.phase == TickEvent.Phase.END) {
            execute(event, event.player);
        }
    }

    /**
     * Passes a null entity, which execute returns from at once, so this form builds nothing and
     * touches no state.
     */
    public static void execute() {
        execute(null, null);
    }

    /**
     * Builds the named structure unless its ID is already in the player's set, bypassing both the
     * timer and the chance rolls; an ID with no case in buildStructure is still recorded as built.
     */
    public static void triggerStructure(ServerPlayer player, String structureId) {
        String pid = player.m_20148_().toString();
        Set<String> built = builtStructures.computeIfAbsent(pid, k -> new HashSet<>());
        if (built.contains(structureId)) return;
        // The player's set is created by the line above even when this check returns early.
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        buildStructure(player, level, structureId, built);
    }

    private static void execute(@Nullable Event event, @Nullable Entity entity) {
        // Entities that are null, not server players, or not in a ServerLevel are dropped before
        // any timer or set is touched.
        if (entity == null) return;
        if (!(entity instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        String pid = player.m_20148_().toString();
        Set<String> built = builtStructures.computeIfAbsent(pid, k -> new HashSet<>());
        // Per-player countdown; structures are only considered once it runs out
        int timer = checkTimer.getOrDefault(pid, CHECK_INTERVAL);
        // Example: a new key starts from 1200 and stores 1199 on its first tick, reaching 0 on the
        // 1200th tick, which lets it pass the check below.
        timer--;
        checkTimer.put(pid, timer);
        if (timer > 0) return;
        // The timer is reset before anything is built, so the next check is a full interval away
        // whether or not a structure appears.
        checkTimer.put(pid, CHECK_INTERVAL);

        // eryx_room is built on the first check with no roll; the rest are tried in order, and the
        // first that passes returns, so at most one structure appears per check. Example: once
        // eryx_room exists, obelisk has a 0.10 chance each minute, and altar is rolled only when
        // that roll fails or obelisk is already built.
        if (!built.contains("eryx_room")) {
            buildStructure(player, level, "eryx_room", built);
            return;
        }
        if (!built.contains("obelisk") && Math.random() < 0.10) {
            buildStructure(player, level, "obelisk", built);
            return;
        }
        if (!built.contains("altar") && Math.random() < 0.05) {
            buildStructure(player, level, "altar", built);
            return;
        }
        if (!built.contains("changing_sign") && Math.random() < 0.05) {
            buildStructure(player, level, "changing_sign", built);
            return;
        }
        if (!built.contains("corridor") && Math.random() < 0.03) {
            buildStructure(player, level, "corridor", built);
            return;
        }
        // When every roll fails or all six exist, nothing happens until the next interval;
        // lore_tower and inventory_room are not in this chain, so only triggerStructure or direct
        // calls build them.
        if (!built.contains("empty_village") && Math.random() < 0.02) {
            buildStructure(player, level, "empty_village", built);
            return;
        }
    }

    /**
     * The ID is added after the builder returns, and also when no case matches, so an unknown ID
     * is marked built without placing anything; if a builder throws, the ID is not recorded and
     * may be tried again.
     */
    private static void buildStructure(ServerPlayer player, ServerLevel level, String id, Set<String> built) {
        switch (id) {
            case "eryx_room"     -> buildEryxRoom(player, level);
            case "obelisk"       -> buildObelisk(player, level);
            case "altar"         -> buildAltar(player, level);
            case "changing_sign" -> buildChangingSign(player, level);
            case "corridor"      -> buildCorridor(player, level);
            case "empty_village" -> buildEmptyVillage(player, level);
            case "lore_tower"    -> buildLoreTower(player, level);
            case "inventory_room" -> buildInventoryRoom(player, level);
        }
        built.add(id);
    }

    private static void buildEryxRoom(ServerPlayer player, ServerLevel level) {
        // A random angle and a distance from 200 up to 500 place the room in any direction; its
        // base height is drawn from 30 to 49 instead of the surface.
        double angle = Math.random() * Math.PI * 2;
        double dist = 200 + Math.random() * 300;
        // The (int) cast truncates toward zero, so negative coordinates move up: -10.7 becomes
        // -10.
        int cx = (int)(player.m_20185_() + Math.cos(angle) * dist);
        int cz = (int)(player.m_20189_() + Math.sin(angle) * dist);
        int cy = 30 + (int)(Math.random() * 20);

        for (int x = -2; x <= 2; x++)
            for (int y = 0; y <= 3; y++)
                for (int z = -2; z <= 2; z++) {
                    BlockPos pos = new BlockPos(cx+x, cy+y, cz+z);
                    // Shell cells are those on the outer x or z ring plus the floor y=0 and
                    // ceiling y=3; the 3x2x3 inside is set to f_50016_, replacing whatever was
                    // there.
                    boolean isWall = x==-2 || x==2 || z==-2 || z==2 || y==0 || y==3;
                    if (isWall) level.m_7731_(pos, Blocks.f_50080_.m_49966_(), 3);
                    else        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                }

        // These two blocks and the chest overwrite interior cells filled by the loop, so they have
        // to come after it.
        level.m_7731_(new BlockPos(cx, cy+1, cz), Blocks.f_50721_.m_49966_(), 3);
        level.m_7731_(new BlockPos(cx+1, cy+2, cz), Blocks.f_50082_.m_49966_(), 3);

        BlockPos chestPos = new BlockPos(cx-1, cy+1, cz);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);

        // The sign is placed by command so that the data merge after it finds the block entity
        // that command creates; the two commands must run in this order.
        BlockPos signPos = new BlockPos(cx, cy+2, cz+1);
        CommandSourceStack src = makeCommandSource(level, cx, cy, cz);
        level.m_7654_().m_129892_().m_230957_(src,
            "setblock " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " minecraft:oak_sign");
        level.m_7654_().m_129892_().m_230957_(src,
                "data merge block " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " "
                        + "{front_text:{messages:['{\"text\":\"ERYX\"}','{\"text\":\"Day 47\"}','{\"text\":\"i found the r\"}','{\"text\":\"\"}']}} ");

        // Appends the room's coordinates to the log file; only some builders write there.
        writeToLog("eryx room: " + cx + " / " + cy + " / " + cz + " — sealed.");
    }

    private static void buildObelisk(ServerPlayer player, ServerLevel level) {
        double angle = Math.random() * Math.PI * 2;
        // Distance runs from 500 up to 2000, and the column rises 15 layers from the surface
        // height read below.
        double dist = 500 + Math.random() * 1500;
        int cx = (int)(player.m_20185_() + Math.cos(angle) * dist);
        int cz = (int)(player.m_20189_() + Math.sin(angle) * dist);

        // This structure and the surface-based ones below take their base height from the
        // heightmap column at (cx, cz). The 0 passed as y does not affect the result. The chunk is
        // loaded first, as an unloaded one answers the bottom of the world.
        level.m_6325_(cx >> 4, cz >> 4);
        BlockPos surface = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(cx, 0, cz));
        int cy = surface.m_123342_();

        for (int y = 0; y < 15; y++) {
            for (int x = -1; x <= 1; x++)
                for (int z = -1; z <= 1; z++) {
                    BlockPos pos = new BlockPos(cx+x, cy+y, cz+z);
                    boolean isCore = (x == 0 && z == 0);
                    // The center cell is cleared only between layers 1 and 13, so the bottom and
                    // top layers stay solid and seal the shaft.
                    if (isCore && y != 0 && y != 14)
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    else
                        level.m_7731_(pos, Blocks.f_50730_.m_49966_(), 3);
                }
        }

        BlockPos signPos = surface.m_6630_(1).m_122012_();
        // The command source sits at the column's base; the commands use absolute coordinates, so
        // only the level and permission of the source matter to them.
        CommandSourceStack src = makeCommandSource(level, cx, cy, cz);
        level.m_7654_().m_129892_().m_230957_(src,
            "setblock " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " minecraft:oak_sign");
        level.m_7654_().m_129892_().m_230957_(src,
                "data merge block " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " "
                        + "{front_text:{messages:['{\"text\":\"1847\"}','{\"text\":\"\"}','{\"text\":\"he was here\"}','{\"text\":\"before you\"}']}}");

        writeToLog("signal detected: " + cx + " / " + cy + " / " + cz);

        // A separate thread sends the two messages 3 s and then 4 s more after the build, so the
        // builder returns without waiting; an interrupt drops any message not yet sent.
        new Thread(() -> {
            try {
                Thread.sleep(3000L);
                player.m_5661_(Component.m_237113_(glitch("something was built.")), false);
                Thread.sleep(4000L);
                player.m_5661_(Component.m_237113_(glitch("check the log.")), false);
            } catch (InterruptedException ignored) {}
        }).start();
    }

    private static void buildAltar(ServerPlayer player, ServerLevel level) {
        double angle = Math.random() * Math.PI * 2;
        // Distance runs from 300 up to 800; this builder writes no log line.
        double dist = 300 + Math.random() * 500;
        int cx = (int)(player.m_20185_() + Math.cos(angle) * dist);
        int cz = (int)(player.m_20189_() + Math.sin(angle) * dist);
        level.m_6325_(cx >> 4, cz >> 4);
        BlockPos surface = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(cx, 0, cz));
        int cy = surface.m_123342_();

        // Ring of blocks around the center
        int radius = 5;
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) {
                // A cell joins the ring when its distance from the center lies between 4.2 and
                // 5.2: (3,4) at 5.0 and (3,3) at about 4.24 are kept, while (2,3) at about 3.61
                // and (5,2) at about 5.39 are not.
                double d = Math.sqrt(x*x + z*z);
                if (d >= radius - 0.8 && d <= radius + 0.2)
                    level.m_7731_(new BlockPos(cx+x, cy, cz+z),
                        Blocks.f_50730_.m_49966_(), 3);
            }

        // The center block replaces the surface cell itself, and the next block sits one layer
        // above it.
        level.m_7731_(new BlockPos(cx, cy, cz), Blocks.f_50135_.m_49966_(), 3);
        level.m_7731_(new BlockPos(cx, cy+1, cz), Blocks.f_50084_.m_49966_(), 3);

        // The diagonal offsets of 3 have distance 4.24, so each pillar stands on a ring cell and
        // its first layer repeats that block.
        int[][] pillars = {{3,3},{3,-3},{-3,3},{-3,-3}};
        for (int[] p : pillars) {
            for (int y = 0; y < 3; y++)
                level.m_7731_(new BlockPos(cx+p[0], cy+y, cz+p[1]),
                    Blocks.f_50730_.m_49966_(), 3);
            level.m_7731_(new BlockPos(cx+p[0], cy+3, cz+p[1]),
                Blocks.f_50139_.m_49966_(), 3);
        }

        BlockPos signPos = new BlockPos(cx+1, cy+1, cz);
        CommandSourceStack src = makeCommandSource(level, cx, cy, cz);
        level.m_7654_().m_129892_().m_230957_(src,
            "setblock " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " minecraft:oak_sign");
        level.m_7654_().m_129892_().m_230957_(src,
                "data merge block " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " "
                        + "{front_text:{messages:['{\"text\":\"they meet here\"}','{\"text\":\"\"}','{\"text\":\"every 47 days\"}','{\"text\":\"you\\'re late\"}']}}");
    }

    // Sign texts used in turn, lines separated by '|'.
    private static final String[] SIGN_TEXTS = {
        "...he was here|before the world|was finished|...",
        "find the room|below|you know|where",
        "day 47|i found the r|...|",
        "1847|not a year|a warning|listen",
        "ERYX|was like you|once|once.",
        "the room|has no door|you weren\\'t|supposed to find it",
        "check|observer_log|.txt|now.",
        "i left|something|for you|at " + (int)(Math.random()*1000) + " 64 " + (int)(Math.random()*1000),
    };
    /**
     * Counts changing signs built while the class is loaded, across all players, so each build
     * takes the next text in turn.
     */
    private static int signIndex = 0;

    private static void buildChangingSign(ServerPlayer player, ServerLevel level) {
        double angle = Math.random() * Math.PI * 2;
        // Distance runs from 100 up to 400; a single block replaces the surface cell, and the sign
        // position is derived from it.
        double dist = 100 + Math.random() * 300;
        int cx = (int)(player.m_20185_() + Math.cos(angle) * dist);
        int cz = (int)(player.m_20189_() + Math.sin(angle) * dist);
        level.m_6325_(cx >> 4, cz >> 4);
        BlockPos surface = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(cx, 0, cz));

        level.m_7731_(surface, Blocks.f_50730_.m_49966_(), 3);
        BlockPos signPos = surface.m_7494_();

        // The modulo wraps the index, so with eight texts the ninth build reuses the first. split
        // drops trailing empty strings, so "day 47|i found the r|...|" yields three parts. The
        // random coordinates in the last text were drawn once, when the class was initialised, so
        // they repeat on every use.
        String[] parts = SIGN_TEXTS[signIndex % SIGN_TEXTS.length].split("\\|");
        signIndex++;

        CommandSourceStack src = makeCommandSource(level, cx, surface.m_123342_(), cz);
        level.m_7654_().m_129892_().m_230957_(src,
            "setblock " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " minecraft:oak_sign");

        // Each guard falls back to an empty line, so a text with fewer than four parts still fills
        // all four messages.
        String t1 = parts.length > 0 ? parts[0] : "";
        String t2 = parts.length > 1 ? parts[1] : "";
        String t3 = parts.length > 2 ? parts[2] : "";
        String t4 = parts.length > 3 ? parts[3] : "";
        // Parts are spliced into the single-quoted SNBT strings as they are, so the texts escape
        // their apostrophes as \' to keep each quoted string intact.
        level.m_7654_().m_129892_().m_230957_(src,
                "data merge block " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " "
                        + "{front_text:{messages:['{\"text\":\"" + t1 + "\"}','{\"text\":\"" + t2 + "\"}',"
                        + "'{\"text\":\"" + t3 + "\"}','{\"text\":\"" + t4 + "\"}']}}");
    }

    private static void buildCorridor(ServerPlayer player, ServerLevel level) {
        double angle = Math.random() * Math.PI * 2;
        // A tunnel 30 slices long runs toward +x from a base height of 20 to 39, 150 up to 450
        // blocks away.
        double dist = 150 + Math.random() * 300;
        int cx = (int)(player.m_20185_() + Math.cos(angle) * dist);
        int cz = (int)(player.m_20189_() + Math.sin(angle) * dist);
        int cy = 20 + (int)(Math.random() * 20);

        for (int i = 0; i < 30; i++) {
            for (int x = -1; x <= 1; x++)
                for (int y = 0; y <= 2; y++) {
                    BlockPos pos = new BlockPos(cx+i, cy+y, cz+x);
                    // Each slice is a 3x3 cross-section whose only open cell is the middle one at
                    // y+1, so the passage is one block wide and one block tall.
                    boolean wall = x==-1 || x==1 || y==0 || y==2;
                    if (wall) level.m_7731_(pos, Blocks.f_50222_.m_49966_(), 3);
                    else level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                }
            // Slices 0, 5, 10, 15, 20 and 25 swap the ceiling center to f_50081_, six in all.
            if (i % 5 == 0) {
                level.m_7731_(new BlockPos(cx+i, cy+2, cz), Blocks.f_50081_.m_49966_(), 3);
            }
        }

        // Slice 29 is the last one built, so the sign at cx+30 stands just past the tunnel's end,
        // in line with its open cell.
        BlockPos endSign = new BlockPos(cx+30, cy+1, cz);
        CommandSourceStack src = makeCommandSource(level, cx+30, cy, cz);
        level.m_7654_().m_129892_().m_230957_(src,
            "setblock " + endSign.m_123341_() + " " + endSign.m_123342_() + " " + endSign.m_123343_() + " minecraft:oak_sign");
        level.m_7654_().m_129892_().m_230957_(src,
                "data merge block " + endSign.m_123341_() + " " + endSign.m_123342_() + " " + endSign.m_123343_() + " "
                        + "{front_text:{messages:['{\"text\":\"you weren\\'t\"}','{\"text\":\"supposed to\"}','{\"text\":\"find this.\"}','{\"text\":\"go back.\"}']}}");

        // Slice 15 puts bookPos on the open cell halfway along, where f_50624_ replaces the
        // cleared cell.
        BlockPos bookPos = new BlockPos(cx+15, cy+1, cz);
        level.m_7731_(bookPos, Blocks.f_50624_.m_49966_(), 3);
        ItemStack book = new ItemStack(Items.f_42615_);
        ListTag pages = new ListTag();
        // Each page is a text component serialized to a JSON string and stored as a string tag in
        // the list.
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
            glitch("Day 33") + "\n\n" +
            glitch("this corridor") + "\n" +
            glitch("wasn't here") + "\n" +
            glitch("yesterday.")
        ))));
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
            glitch("Day 40") + "\n\n" +
            glitch("it goes deeper") + "\n" +
            glitch("every time") + "\n" +
            glitch("i check.")
        ))));
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
            glitch("Day 46") + "\n\n" +
            glitch("tomorrow") + "\n" +
            glitch("i find out") + "\n" +
            glitch("what's at the end.")
        ))));
        // The last page skips glitch, and its trailing newlines leave the rest of the page blank.
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("Day 47\n\n\n\n\n"))));
        book.m_41784_().m_128365_("pages", pages);
        book.m_41784_().m_128359_("title", glitch("journal"));
        book.m_41784_().m_128359_("author", "ERYX");
        book.m_41784_().m_128344_("resolved", (byte)1);

        // Put the journal, with its tag as SNBT, into the first slot of the container
        CommandSourceStack bookSrc = makeCommandSource(level, bookPos.m_123341_(), bookPos.m_123342_(), bookPos.m_123343_());
        // The command fills slot 0 of the block placed at bookPos above, so it has to run after
        // that placement; the tag is appended straight after the item ID.
        level.m_7654_().m_129892_().m_230957_(bookSrc,
                "item replace block " + bookPos.m_123341_() + " " + bookPos.m_123342_() + " " + bookPos.m_123343_() + " "
                        + "container.0 with minecraft:written_book" + book.m_41784_());
    }

    private static void buildEmptyVillage(ServerPlayer player, ServerLevel level) {
        double angle = Math.random() * Math.PI * 2;
        // Distance runs from 400 up to 1000; all four houses use the one surface height sampled at
        // the village origin, so on uneven ground the other three can end up above or below the
        // terrain.
        double dist = 400 + Math.random() * 600;
        int cx = (int)(player.m_20185_() + Math.cos(angle) * dist);
        int cz = (int)(player.m_20189_() + Math.sin(angle) * dist);
        level.m_6325_(cx >> 4, cz >> 4);
        BlockPos surface = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(cx, 0, cz));
        int cy = surface.m_123342_();

        // The offsets lay the houses out on a 15-block square grid; each house is 6 wide, so
        // 9-block gaps separate them.
        int[][] houseOffsets = {{0,0},{15,0},{0,15},{15,15}};
        for (int h = 0; h < 4; h++) {
            int hx = cx + houseOffsets[h][0];
            int hz = cz + houseOffsets[h][1];
            buildEmptyHouse(level, hx, cy, hz);
        }

        BlockPos bookPos = new BlockPos(cx, cy+1, cz+1);
        ItemStack book = new ItemStack(Items.f_42615_);
        ListTag pages = new ListTag();
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
            glitch("they left") + "\n" + glitch("on day 47.") + "\n\n" +
            glitch("all of them.") + "\n" + glitch("at once.")
        ))));
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
            glitch("nobody came") + "\n" + glitch("back.") + "\n\n" +
            glitch("except") + "\n" + glitch("one.")
        ))));
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
            glitch("he watches") + "\n" + glitch("the empty") + "\n" +
            glitch("houses.") + "\n\n" + glitch("waiting.")
        ))));
        book.m_41784_().m_128365_("pages", pages);
        book.m_41784_().m_128359_("title", glitch("what happened"));
        book.m_41784_().m_128359_("author", "");
        book.m_41784_().m_128344_("resolved", (byte)1);

        // Unlike the corridor journal, this book is passed to the object returned by m_150109_
        // rather than put in the world by a command.
        player.m_150109_().m_36054_(book);

        // Same delayed pattern as the obelisk: messages after 5 s and then 4 s more, sent from a
        // separate thread.
        new Thread(() -> {
            try {
                Thread.sleep(5000L);
                player.m_5661_(Component.m_237113_(glitch("there's a village nearby.")), false);
                Thread.sleep(4000L);
                player.m_5661_(Component.m_237113_(glitch("nobody lives there.")), false);
            } catch (InterruptedException ignored) {}
        }).start();
    }

    private static void buildEmptyHouse(ServerLevel level, int cx, int cy, int cz) {
        for (int x = 0; x <= 5; x++)
            for (int y = 0; y <= 4; y++)
                for (int z = 0; z <= 5; z++) {
                    BlockPos pos = new BlockPos(cx+x, cy+y, cz+z);
                    // Shell cells lie on all six faces of the 6x5x6 box, which extends toward
                    // positive x, y and z from the given corner.
                    boolean isWall = x == 0 || x == 5 || z == 0 || z == 5 || y == 0 || y == 4;
                    // isWindow is tested before isWall, so at y=2 it hits interior cells too: for
                    // example (2,2,3) inside and (0,2,2) in a wall both become f_50185_, giving a
                    // cross through the room as well as wall openings.
                    boolean isWindow = (y == 2 && (x == 2 || z == 2));
                    if (isWindow) level.m_7731_(pos, Blocks.f_50185_.m_49966_(), 3);
                    else if (isWall) level.m_7731_(pos, Blocks.f_50705_.m_49966_(), 3);
                    else level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                }
    }

    public static void buildLoreTower(ServerPlayer player, ServerLevel level) {
        double angle = Math.random() * Math.PI * 2;
        // Distance runs from 500 up to 1500; the tower is 20 layers of a 3x3 ring of f_50734_
        // starting at the surface height.
        double dist = 500 + Math.random() * 1000;
        int cx = (int)(player.m_20185_() + Math.cos(angle) * dist);
        int cz = (int)(player.m_20189_() + Math.sin(angle) * dist);
        level.m_6325_(cx >> 4, cz >> 4);
        BlockPos surface = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(cx, 0, cz));
        int cy = surface.m_123342_();

        for (int y = 0; y < 20; y++) {
            for (int x = -1; x <= 1; x++)
                for (int z = -1; z <= 1; z++) {
                    BlockPos pos = new BlockPos(cx+x, cy+y, cz+z);
                    boolean isWall = x == -1 || x == 1 || z == -1 || z == 1;
                    if (isWall) level.m_7731_(pos, Blocks.f_50734_.m_49966_(), 3);
                    else if (y > 0 && y < 19) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                }
            // A lore sign every fourth level
            if (y % 4 == 0 && y > 0) {
                String[] lore = {
                    "ERYX came here|on day 1.|he didn\\'t know|what he\\'d find.",
                    "day 13.|something moved|in the dark.|he ignored it.",
                    "day 33.|the corridor|appeared.|he went in.",
                    "day 47.|i found the r|...|",
                    "you are|standing where|he stood.|look up."
                };
                // Levels y = 4, 8, 12 and 16 give indices 0 to 3.
                int loreIdx = (y/4) - 1;
                if (loreIdx < lore.length) {
                    String[] parts = lore[loreIdx].split("\\|");
                    // The sign takes the place of the ring's wall block at x=+1 on that level.
                    BlockPos signPos = new BlockPos(cx+1, cy+y, cz);
                    CommandSourceStack src = makeCommandSource(level, cx, cy+y, cz);
                    level.m_7654_().m_129892_().m_230957_(src,
                        "setblock " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " minecraft:oak_sign");
                    String t1 = parts.length > 0 ? parts[0] : "";
                    String t2 = parts.length > 1 ? parts[1] : "";
                    String t3 = parts.length > 2 ? parts[2] : "";
                    String t4 = parts.length > 3 ? parts[3] : "";
                    level.m_7654_().m_129892_().m_230957_(src,
                            "data merge block " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " "
                                    + "{front_text:{messages:['{\"text\":\"" + t1 + "\"}','{\"text\":\"" + t2 + "\"}',"
                                    + "'{\"text\":\"" + t3 + "\"}','{\"text\":\"" + t4 + "\"}']}}");
                }
            }
        }
        // Appends the tower's base coordinates to the log file.
        writeToLog("tower at: " + cx + " / " + cy + " / " + cz + " — 1847.");
    }

    public static void buildInventoryRoom(ServerPlayer player, ServerLevel level) {
        double angle = Math.random() * Math.PI * 2;
        // Distance runs from 300 up to 800, and the height is fixed at 40, so the 7x4x7 box is
        // buried regardless of terrain.
        double dist = 300 + Math.random() * 500;
        int cx = (int)(player.m_20185_() + Math.cos(angle) * dist);
        int cz = (int)(player.m_20189_() + Math.sin(angle) * dist);
        int cy = 40;

        for (int x = -3; x <= 3; x++)
            for (int y = 0; y <= 3; y++)
                for (int z = -3; z <= 3; z++) {
                    BlockPos pos = new BlockPos(cx+x, cy+y, cz+z);
                    boolean isWall = x == -3 || x == 3 || z == -3 || z == 3 || y == 0 || y == 3;
                    if (isWall) level.m_7731_(pos, Blocks.f_50333_.m_49966_(), 3);
                    else level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                }

        // The chest replaces the interior cell at the center of the floor, which the loop has
        // already cleared.
        BlockPos chestPos = new BlockPos(cx, cy+1, cz);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);

        // The sign takes the interior cell at cz+2, just inside the wall at z=3.
        BlockPos signPos = new BlockPos(cx, cy+2, cz+2);
        CommandSourceStack src = makeCommandSource(level, cx, cy, cz);
        level.m_7654_().m_129892_().m_230957_(src,
            "setblock " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " minecraft:oak_sign");
        level.m_7654_().m_129892_().m_230957_(src,
                "data merge block " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " "
                        + "{front_text:{messages:['{\"text\":\"i kept\"}','{\"text\":\"everything\"}','{\"text\":\"you had.\"}','{\"text\":\"144.000\"}']}}");

        // Appends the vault's coordinates to the log file; this builder only places blocks and
        // does not read or change the player's items.
        writeToLog("vault at: " + cx + " / " + cy + " / " + cz + " — your things are here.");
    }

    // Adds random combining marks after non-blank characters
    private static String glitch(String text) {
        // Six combining characters, each drawn with equal chance.
        String[] marks = {"\u0334","\u0335","\u0336","\u0337","\u0338","\u0353"};
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(c);
            // Each character other than a space or newline has a 0.35 chance of one mark after it,
            // so layout is kept and every call gives a different result; "ab" may come back as
            // "a", a mark, then "b".
            if (c != ' ' && c != '\n' && Math.random() < 0.35)
                sb.append(marks[(int)(Math.random() * marks.length)]);
        }
        return sb.toString();
    }

    private static CommandSourceStack makeCommandSource(ServerLevel level, double x, double y, double z) {
        // Permission level 4, the highest operator level, lets the setblock, data merge and item
        // replace commands run; the result passes through m_81324_ before it is returned, and each
        // builder makes a new source.
        return new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z),
                Vec2.f_82462_, level, 4, "", Component.m_237113_(""),
                level.m_7654_(), null).m_81324_();
    }

    private static void writeToLog(String line) {
        try {
            // The file sits in the Desktop folder under the user's home directory, outside the
            // game directory.
            String path = System.getProperty("user.home") + "/Desktop/observer_log.txt";
            // CREATE with APPEND makes the file on the first write and adds one line per call
            // after that; failures such as a missing Desktop folder are swallowed, so building
            // carries on.
            Files.writeString(Path.of(path), line + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException ignored) {}
    }
}
