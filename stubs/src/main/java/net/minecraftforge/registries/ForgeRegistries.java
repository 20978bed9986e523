// Stand-in for the Minecraft/Forge API (not the game): only the members the mod calls.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>();
	public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();

	static {
		// The vanilla entries that the mod looks up by id.
		((ForgeRegistry<SoundEvent>) SOUND_EVENTS).register(new ResourceLocation("ambient.cave"), SoundEvents.f_11689_.get());
		((ForgeRegistry<EntityType<?>>) ENTITY_TYPES).register(new ResourceLocation("lightning_bolt"), EntityType.f_20465_);
	}
}
