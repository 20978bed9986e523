// Stand-in host runner (not the game): starts the mod as Forge would, then plays the game's part from commands on standard input.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class Host {
	/** Every line printed, for the tests to read. */
	public static final List<String> LINES = Collections.synchronizedList(new ArrayList<>());
	private static final Dist DIST = Dist.CLIENT;
	private static final Window WINDOW = new Window(320, 240);
	private static MinecraftServer server;

	public static void print(String line) {
		LINES.add(line);
		System.out.println(line);
	}

	public static MinecraftServer server() {
		return server;
	}

	public static void main(String[] args) throws Exception {
		boot();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank())
				run(line.trim());
		}
		System.exit(0);
	}

	/** Loads the mod from the classes beside its META-INF/mods.toml and fires the loading events in Forge's order. */
	public static synchronized void boot() throws Exception {
		if (server != null)
			return;
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		Path root = Path.of(Host.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
		Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/mods.toml")));
		String modId = id.find() ? id.group(1) : null;
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
				String name = root.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
				if (!name.startsWith("net.minecraft") && !name.startsWith("com.mojang") && !name.startsWith("host."))
					classes.add(Class.forName(name, false, Host.class.getClassLoader()));
			}
		}
		Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)).findFirst().orElseThrow();
		print("loading mod " + modId + " (" + modClass.getName() + ")");
		modClass.getConstructor().newInstance();
		for (Class<?> c : classes) {
			Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
			if (sub != null && List.of(sub.value()).contains(DIST))
				(sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
		}
		// A single RegisterEvent with no registry key is posted here, unlike Forge, which posts
		// one RegisterEvent for each registry.
		modBus.post(new RegisterEvent());
		String sounds = resource(modId + ":sounds.json");
		for (ResourceLocation key : sorted(ForgeRegistries.SOUND_EVENTS, modId))
			print("sound " + key + (sounds != null && sounds.contains("\"" + key.toString().substring(modId.length() + 1) + "\"") ? " declared in sounds.json" : " MISSING from sounds.json"));
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
		for (ResourceLocation key : sorted(ForgeRegistries.ENTITY_TYPES, modId))
			print("entity type " + key + " attributes " + DefaultAttributes.SUPPLIERS.get(ForgeRegistries.ENTITY_TYPES.getValue(key)));
		for (ResourceLocation key : sorted(ForgeRegistries.ITEMS, modId))
			print("item " + key);
		BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256731_);
		modBus.post(tab);
		print("creative tab " + CreativeModeTabs.f_256731_ + ": " + tab.getEntries());
		EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
		modBus.post(renderers);
		renderers.getRenderers().forEach((type, provider) -> {
			ResourceLocation texture = texture(provider, type);
			print("renderer " + ForgeRegistries.ENTITY_TYPES.getKey(type) + " texture " + texture + (resource(texture.toString()) != null ? " present" : " MISSING"));
		});
		server = new MinecraftServer();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static ResourceLocation texture(EntityRendererProvider provider, EntityType<?> type) {
		EntityRenderer renderer = provider.create(new EntityRendererProvider.Context());
		return renderer.m_5478_(type.m_20615_(null));
	}

	private static List<ResourceLocation> sorted(IForgeRegistry<?> registry, String namespace) {
		return registry.getKeys().stream().filter(k -> k.toString().startsWith(namespace + ":")).sorted((a, b) -> a.toString().compareTo(b.toString())).toList();
	}

	/** The text of the asset a "namespace:path" id names, or null when there is none. */
	private static String resource(String id) {
		try (var in = Host.class.getClassLoader().getResourceAsStream("assets/" + id.replace(':', '/'))) {
			return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	public static ServerPlayer player(String name) {
		return server.m_6846_().m_11314_().stream().filter(p -> p.m_7755_().getString().equals(name)).findFirst().orElseThrow(() -> new IllegalArgumentException("no player " + name));
	}

	/** One command of the session; see the README for the list. */
	public static void run(String line) throws Exception {
		String[] a = line.split(" ");
		ServerLevel level = server.m_129783_();
		switch (a[0]) {
			case "join" -> {
				ServerPlayer p = new ServerPlayer(level, a[1]);
				p.m_7678_(a.length > 4 ? Double.parseDouble(a[2]) : 0.5, a.length > 4 ? Double.parseDouble(a[3]) : Level.GROUND_Y, a.length > 4 ? Double.parseDouble(a[4]) : 0.5, 0, 0);
				server.m_6846_().m_11314_().add(p);
				print(a[1] + " joined at " + p.m_20183_());
			}
			case "tick" -> {
				for (int i = Integer.parseInt(a[1]); i > 0; i--)
					tick(level);
			}
			case "chat" -> {
				String text = line.substring(line.indexOf(a[1]) + a[1].length()).trim();
				print("<" + a[1] + "> " + text);
				MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player(a[1]), text));
			}
			case "respawn" -> {
				ServerPlayer old = player(a[1]), reborn = new ServerPlayer(level, a[1]);
				reborn.m_7678_(0.5, Level.GROUND_Y, 0.5, 0, 0);
				old.invalidateCaps();
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(reborn, old, true));
				server.m_6846_().m_11314_().set(server.m_6846_().m_11314_().indexOf(old), reborn);
				print(a[1] + " respawned at " + reborn.m_20183_());
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(reborn));
			}
			case "time" -> level.setDayTime(Long.parseLong(a[1]));
			case "tp" -> player(a[1]).m_7678_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), a.length > 5 ? Float.parseFloat(a[5]) : 0, a.length > 6 ? Float.parseFloat(a[6]) : 0);
			case "setblock" -> {
				BlockState state = switch (a[4]) {
					case "stone" -> Blocks.f_50069_.m_49966_();
					case "air" -> Blocks.f_50016_.m_49966_();
					case "door_lower" -> Blocks.f_50154_.half(DoubleBlockHalf.LOWER);
					case "door_upper" -> Blocks.f_50154_.half(DoubleBlockHalf.UPPER);
					default -> throw new IllegalArgumentException("unknown block " + a[4]);
				};
				level.m_7731_(new net.minecraft.core.BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])), state, 3);
			}
			case "egg" -> {
				ServerPlayer p = player(a[1]);
				Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[2]));
				if (!(item instanceof ForgeSpawnEggItem egg))
					throw new IllegalArgumentException(a[2] + " is no spawn egg");
				Entity mob = egg.getType(null).m_20615_(level);
				mob.m_7678_(p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_146908_(), 0);
				if (mob instanceof Mob m)
					m.m_6518_(level, new DifficultyInstance(), MobSpawnType.SPAWN_EGG, null, null);
				level.m_7967_(mob);
			}
			case "render" -> {
				Minecraft mc = Minecraft.m_91087_();
				synchronized (mc) {
					mc.f_91074_ = mc.clientOf(player(a[1]));
					MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(WINDOW, new GuiGraphics()));
				}
			}
			case "inventory" -> {
				for (int i = 0; i < 41; i++) {
					ItemStack stack = player(a[1]).m_150109_().m_8020_(i);
					if (!stack.m_41619_())
						print("slot " + i + ": " + stack);
				}
			}
			case "wait" -> server.runTasks((long) (Double.parseDouble(a[1]) * 1000));
			default -> throw new IllegalArgumentException("unknown command " + a[0]);
		}
	}

	/** One game tick, after the tasks handed to the server: the day clock, each player's tick (START, then END), then each entity's. */
	private static void tick(ServerLevel level) throws InterruptedException {
		server.runTasks(0);
		level.setDayTime(level.m_46468_() + 1);
		for (ServerPlayer p : server.m_6846_().m_11314_()) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
		}
		for (Entity e : level.getEntities())
			e.m_8119_();
	}
}
