/*
 * Entry point of the chattatunes mod: the constructor builds a ChattatunesModElements, then hooks
 * this object to the mod event bus and a ForgeBusEvents listener to the Forge event bus. On a
 * registry event for blocks, items, entity types or enchantments, the matching handler calls each
 * supplier the elements object holds and registers what it returns. Sound registration is handed
 * to the elements object. Common setup, client setup and server starting are passed on to every
 * element in the order getElements returns them.
 */
package net.mcreator.chattatunes;

import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

@Mod("chattatunes")
public class ChattatunesMod {
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Client and server each accept a peer only if its protocol string equals PROTOCOL_VERSION, so
	 * changing it makes builds with different values refuse each other.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("chattatunes", "chattatunes"),
			() -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Set in the constructor before either bus registration, since every handler below reads it.
	 */
	public ChattatunesModElements elements;

	public ChattatunesMod() {
		elements = new ChattatunesModElements();
		// Registering this instance makes its @SubscribeEvent methods receive mod-bus events, both
		// registry events and setup.
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
		// ForgeBusEvents is an inner class, so its handler reads this instance's elements.
		MinecraftForge.EVENT_BUS.register(new ForgeBusEvents());
	}

	@SubscribeEvent
	public void registerBlocks(RegistryEvent.Register<Block> event) {
		// Each supplier is called here once per event and its result registered; an empty list
		// registers nothing.
		for (Supplier<Block> block : elements.getBlocks())
			event.getRegistry().register(block.get());
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		for (Supplier<Item> item : elements.getItems())
			event.getRegistry().register(item.get());
	}

	@SubscribeEvent
	public void registerEntities(RegistryEvent.Register<EntityType<?>> event) {
		for (Supplier<EntityType<?>> entity : elements.getEntities())
			event.getRegistry().register(entity.get());
	}

	@SubscribeEvent
	public void registerEnchantments(RegistryEvent.Register<Enchantment> event) {
		for (Supplier<Enchantment> enchantment : elements.getEnchantments())
			event.getRegistry().register(enchantment.get());
	}

	@SubscribeEvent
	public void registerSounds(RegistryEvent.Register<SoundEvent> event) {
		// Unlike the four registries above, sounds are registered by the elements object itself,
		// which gets the whole event.
		elements.registerSounds(event);
	}

	@SubscribeEvent
	public void init(FMLCommonSetupEvent event) {
		// An element that throws stops the forEach, so the elements after it get no setup call.
		elements.getElements().forEach(element -> element.init(event));
	}

	@SubscribeEvent
	public void clientLoad(FMLClientSetupEvent event) {
		elements.getElements().forEach(element -> element.clientLoad(event));
	}

	// Server starting is a Forge bus event, so it has its own listener there
	public class ForgeBusEvents {
		@SubscribeEvent
		public void serverLoad(FMLServerStartingEvent event) {
			elements.getElements().forEach(element -> element.serverLoad(event));
		}
	}
}
