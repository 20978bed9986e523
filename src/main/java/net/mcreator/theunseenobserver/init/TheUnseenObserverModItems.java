/*
 * Registers one spawn egg item for each of the seven entity types, under the same namespace as the
 * entities. Each egg is given the entity holder itself rather than the built type, so the egg can
 * be constructed before the type is resolved. The two color arguments are both -1, an int with all
 * bits set, so both egg colors are white. These items are the ones TheUnseenObserverModTabs places
 * in a creative tab.
 */
package net.mcreator.theunseenobserver.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheUnseenObserverModItems {
	/**
	 * Each entry is created by its supplier only when the item registry fires, after the entity
	 * registry it refers to.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "the_unseen_observer");
	public static final RegistryObject<Item> SHOGAET_SPAWN_EGG = REGISTRY.register("shogaet_spawn_egg",
			() -> new ForgeSpawnEggItem(TheUnseenObserverModEntities.SHOGAET, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> SHADOW_DIGGER_SPAWN_EGG = REGISTRY.register("shadow_digger_spawn_egg",
			() -> new ForgeSpawnEggItem(TheUnseenObserverModEntities.SHADOW_DIGGER, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> SHADOWPLAYER_SPAWN_EGG = REGISTRY.register("shadowplayer_spawn_egg",
			() -> new ForgeSpawnEggItem(TheUnseenObserverModEntities.SHADOWPLAYER, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> STALKER_SPAWN_EGG = REGISTRY.register("stalker_spawn_egg",
			() -> new ForgeSpawnEggItem(TheUnseenObserverModEntities.STALKER, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> SILHOUETTE_SPAWN_EGG = REGISTRY.register("silhouette_spawn_egg",
			() -> new ForgeSpawnEggItem(TheUnseenObserverModEntities.SILHOUETTE, -1, -1, new Item.Properties()));
	/**
	 * The registry names follow the pattern of the entity name plus _spawn_egg, which keeps each
	 * egg paired with its entity.
	 */
	public static final RegistryObject<Item> CHASER_SPAWN_EGG = REGISTRY.register("chaser_spawn_egg", () -> new ForgeSpawnEggItem(TheUnseenObserverModEntities.CHASER, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> CEILING_CRAWLER_SPAWN_EGG = REGISTRY.register("ceiling_crawler_spawn_egg",
			() -> new ForgeSpawnEggItem(TheUnseenObserverModEntities.CEILING_CRAWLER, -1, -1, new Item.Properties()));
}
