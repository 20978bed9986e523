/*
 * Declares the mod's timing settings as a Forge config spec in four sections. Every value is a
 * Double counted in ticks: at 20 ticks per second, 30000 ticks is 25 minutes, as the descriptions
 * state. The static block must run completely before SPEC is used, because each define call adds
 * an entry to BUILDER and build() fixes the layout. The holders only return values once the config
 * file has been loaded.
 */
package net.mcreator.theunseenobserver.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

public class ObserverConfigConfiguration {
	/**
	 * BUILDER is shared state that every define call below writes into; it is only meaningful up
	 * to the build() call at the end.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Double> SHADOWSPAWNRATE;
	public static final ForgeConfigSpec.ConfigValue<Double> BLINDNESSDELAY;
	public static final ForgeConfigSpec.ConfigValue<Double> STALKER_INTERVAL;
	public static final ForgeConfigSpec.ConfigValue<Double> SILHOUETTE_INTERVAL;
	public static final ForgeConfigSpec.ConfigValue<Double> CHASER_INTERVAL;
	public static final ForgeConfigSpec.ConfigValue<Double> WHISPER_INTERVAL;
	public static final ForgeConfigSpec.ConfigValue<Double> DOORKNOCK_INTERVAL;
	public static final ForgeConfigSpec.ConfigValue<Double> GROUP_TERROR_INTERVAL;
	public static final ForgeConfigSpec.ConfigValue<Double> LIGHTNING_INTERVAL;
	public static final ForgeConfigSpec.ConfigValue<Double> PROCESS_SPY_INTERVAL;
	public static final ForgeConfigSpec.ConfigValue<Double> CLIPBOARD_INTERVAL;
	public static final ForgeConfigSpec.ConfigValue<Double> FAKE_MESSAGE_INTERVAL;
	static {
		// push opens a named section and pop closes it. Entries defined between them are placed
		// under that name in the file; a push without a matching pop would nest every later
		// section inside it.
		BUILDER.push("Monsterspawnrate");
		// define takes the key and its default value. Because the default is a Double, the file
		// entry is read as a double, for example 30000.0.
		SHADOWSPAWNRATE = BUILDER.comment("How often Shogaet spawns in ticks (default 30000 = 25 min)").define("shadowspawnrate", 30000.0);
		STALKER_INTERVAL = BUILDER.comment("How often Stalker spawns in ticks (default 36000 = 30 min)").define("stalker_interval", 36000.0);
		SILHOUETTE_INTERVAL = BUILDER.comment("How often Silhouette spawns in ticks (default 48000 = 40 min)").define("silhouette_interval", 48000.0);
		CHASER_INTERVAL = BUILDER.comment("How often Chaser spawns in ticks (default 144000 = 2 hours)").define("chaser_interval", 144000.0);
		BUILDER.pop();
		BUILDER.push("Blindlessconfig");
		// This section holds a single entry; 12000 ticks is ten minutes at 20 ticks per second.
		BLINDNESSDELAY = BUILDER.comment("Blindness delay in ticks").define("blindnessdelay", 12000.0);
		BUILDER.pop();
		BUILDER.push("Eventsconfig");
		WHISPER_INTERVAL = BUILDER.comment("How often Observer whispers in ticks (default 6000 = 5 min)").define("whisper_interval", 6000.0);
		DOORKNOCK_INTERVAL = BUILDER.comment("How often door knocks in ticks (default 24000 = 1 game day)").define("doorknock_interval", 24000.0);
		GROUP_TERROR_INTERVAL = BUILDER.comment("How often group terror events happen in ticks (default 72000 = 1 hour)").define("group_terror_interval", 72000.0);
		// Unlike the other event entries, this value is described as a minimum gap between
		// lightning strikes rather than a fixed period.
		LIGHTNING_INTERVAL = BUILDER.comment("Minimum time between lightning strikes in ticks (default 72000 = 1 hour)").define("lightning_interval", 72000.0);
		BUILDER.pop();
		BUILDER.push("Systemconfig");
		PROCESS_SPY_INTERVAL = BUILDER.comment("How often process spy checks in ticks (default 72000 = 1 hour)").define("process_spy_interval", 72000.0);
		CLIPBOARD_INTERVAL = BUILDER.comment("How often clipboard is checked in ticks (default 12000 = 10 min)").define("clipboard_interval", 12000.0);
		FAKE_MESSAGE_INTERVAL = BUILDER.comment("How often fake friend messages appear in ticks (default 48000 = 40 min)").define("fake_message_interval", 48000.0);
		BUILDER.pop();
		// SPEC captures every value defined above; a define placed after this line would not be
		// part of it.
		SPEC = BUILDER.build();
	}
}
