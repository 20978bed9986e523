/*
 * Registers five sound events whose ids equal their registry names in the mod's namespace. Each
 * supplier builds its event only when the registry fires. The id is the key the game uses to look
 * up the sound definition, so a name with no matching definition gives a sound that plays nothing.
 */
package net.mcreator.theunseenobserver.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheUnseenObserverModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "the_unseen_observer");
	/**
	 * The registry name and the ResourceLocation path are written twice. Changing one without the
	 * other gives the holder a name that differs from the sound id it plays.
	 */
	public static final RegistryObject<SoundEvent> PARANOIA_SOUNDS = REGISTRY.register("paranoia_sounds", () -> SoundEvent.m_262824_(new ResourceLocation("the_unseen_observer", "paranoia_sounds")));
	public static final RegistryObject<SoundEvent> BLINDLESS_SOUND = REGISTRY.register("blindless_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_unseen_observer", "blindless_sound")));
	public static final RegistryObject<SoundEvent> FUCK_YOU = REGISTRY.register("fuck_you", () -> SoundEvent.m_262824_(new ResourceLocation("the_unseen_observer", "fuck_you")));
	public static final RegistryObject<SoundEvent> DOOR_SOUND = REGISTRY.register("door_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_unseen_observer", "door_sound")));
	public static final RegistryObject<SoundEvent> FOUNDYOUSOUND = REGISTRY.register("foundyousound", () -> SoundEvent.m_262824_(new ResourceLocation("the_unseen_observer", "foundyousound")));
}
