/*
 * Registers the mod's seven monster entity types in a deferred registry. On the mod event bus it
 * then runs each entity class's init during common setup and gives each type its attribute set.
 * The types are built lazily by the registry suppliers, so get() on the holders only works after
 * registration has run, and both handlers rely on this. All seven share the same builder settings:
 * monster category, velocity updates, tracking range 64, update interval 3, a client factory, and
 * the size arguments 0.6 and 1.8.
 */
package net.mcreator.theunseenobserver.init;

import net.mcreator.theunseenobserver.entity.CeilingCrawlerEntity;
import net.mcreator.theunseenobserver.entity.ChaserEntity;
import net.mcreator.theunseenobserver.entity.ShadowDiggerEntity;
import net.mcreator.theunseenobserver.entity.ShadowplayerEntity;
import net.mcreator.theunseenobserver.entity.ShogaetEntity;
import net.mcreator.theunseenobserver.entity.SilhouetteEntity;
import net.mcreator.theunseenobserver.entity.StalkerEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheUnseenObserverModEntities {
	/**
	 * The namespace string matches the one used by the item, sound and tab registries, so all
	 * their ids share one namespace.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "the_unseen_observer");
	public static final RegistryObject<EntityType<ShogaetEntity>> SHOGAET = register("shogaet", EntityType.Builder.<ShogaetEntity>m_20704_(ShogaetEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ShogaetEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * The shadow digger differs from the other six by one extra builder call placed before the
	 * size arguments.
	 */
	public static final RegistryObject<EntityType<ShadowDiggerEntity>> SHADOW_DIGGER = register("shadow_digger",
			EntityType.Builder.<ShadowDiggerEntity>m_20704_(ShadowDiggerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ShadowDiggerEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ShadowplayerEntity>> SHADOWPLAYER = register("shadowplayer", EntityType.Builder.<ShadowplayerEntity>m_20704_(ShadowplayerEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ShadowplayerEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<StalkerEntity>> STALKER = register("stalker", EntityType.Builder.<StalkerEntity>m_20704_(StalkerEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(StalkerEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<SilhouetteEntity>> SILHOUETTE = register("silhouette", EntityType.Builder.<SilhouetteEntity>m_20704_(SilhouetteEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SilhouetteEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ChaserEntity>> CHASER = register("chaser", EntityType.Builder.<ChaserEntity>m_20704_(ChaserEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ChaserEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<CeilingCrawlerEntity>> CEILING_CRAWLER = register("ceiling_crawler", EntityType.Builder.<CeilingCrawlerEntity>m_20704_(CeilingCrawlerEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CeilingCrawlerEntity::new).m_20699_(0.6f, 1.8f));

	/**
	 * Wraps the builder in a supplier, so each type is built only when the registry fires. The
	 * same name is used for both the registry entry and the build call, so they always agree. Each
	 * name must be unique within this registry.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork defers these calls to the main thread after the parallel setup stage, and
		// they run in the order listed.
		event.enqueueWork(() -> {
			ShogaetEntity.init();
			ShadowDiggerEntity.init();
			ShadowplayerEntity.init();
			StalkerEntity.init();
			SilhouetteEntity.init();
			ChaserEntity.init();
			CeilingCrawlerEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Each attribute map comes from the entity class's own createAttributes builder, which is
		// turned into a finished set here. Every type registered above has exactly one line in
		// this handler.
		event.put(SHOGAET.get(), ShogaetEntity.createAttributes().m_22265_());
		event.put(SHADOW_DIGGER.get(), ShadowDiggerEntity.createAttributes().m_22265_());
		event.put(SHADOWPLAYER.get(), ShadowplayerEntity.createAttributes().m_22265_());
		event.put(STALKER.get(), StalkerEntity.createAttributes().m_22265_());
		event.put(SILHOUETTE.get(), SilhouetteEntity.createAttributes().m_22265_());
		event.put(CHASER.get(), ChaserEntity.createAttributes().m_22265_());
		event.put(CEILING_CRAWLER.get(), CeilingCrawlerEntity.createAttributes().m_22265_());
	}
}
