/*
 * JUnit 5 tests that scan the compiled classes, construct ChattatunesMod once for the whole class,
 * then post events onto the buses and check what arrives. The nested Other, Content and Derived
 * classes are tagged elements that log their calls into the shared static list calls; Content also
 * adds one block, item, entity type and enchantment and two network messages. All tests share that
 * one mod instance and the calls list, and their order is not fixed, so checks use only the first
 * entries of calls or containsAll rather than exact lists.
 */
package net.mcreator.chattatunes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistryEntry;
import net.minecraftforge.registries.IForgeRegistry;

class ChattatunesModTest {
	static final List<String> calls = new ArrayList<>();
	static ChattatunesMod mod;

	@BeforeAll
	static void load() throws Exception {
		// Both folders are scanned so the tagged classes below are found; mods.toml is read from
		// target/classes, the first folder.
		ModList.load("target/classes", "target/test-classes");
		// Built once; every test posts to the buses this single instance registered on.
		mod = new ChattatunesMod();
	}

	/**
	 * Sort id 2 against Content's 7, so the first test expects Other before Content in both the
	 * element list and the initElements calls.
	 */
	@ChattatunesModElements.ModElement.Tag
	public static class Other extends ChattatunesModElements.ModElement {
		public Other(ChattatunesModElements elements) {
			super(elements, 2);
		}

		@Override
		public void initElements() {
			calls.add("2 initElements");
		}

		@Override
		public void init(FMLCommonSetupEvent event) {
			calls.add("2 init");
		}

		@Override
		public void clientLoad(FMLClientSetupEvent event) {
			calls.add("2 clientLoad");
		}

		@Override
		public void serverLoad(FMLServerStartingEvent event) {
			calls.add("2 serverLoad");
		}
	}

	/**
	 * The only element adding content, so each registry should end with exactly its one entry.
	 */
	@ChattatunesModElements.ModElement.Tag
	public static class Content extends ChattatunesModElements.ModElement {
		public Content(ChattatunesModElements elements) {
			super(elements, 7);
		}

		@Override
		public void initElements() {
			calls.add("7 initElements");
			// Each supplier runs when ChattatunesMod handles the matching registry event, and the
			// registry keys the built object by the name set here.
			elements.getBlocks().add(() -> new Block().setRegistryName(name("test_block")));
			elements.getItems().add(() -> new Item().setRegistryName(name("test_item")));
			elements.getEntities().add(() -> new EntityType<Object>().setRegistryName(name("test_entity")));
			elements.getEnchantments().add(() -> new Enchantment().setRegistryName(name("test_enchantment")));
			// Added String then Integer with empty codecs and handlers;
			// networkMessagesGetIdsInCallOrder expects indexes 0 and 1 in that order.
			elements.addNetworkMessage(String.class, (message, buffer) -> {}, buffer -> "", (message, context) -> {});
			elements.addNetworkMessage(Integer.class, (message, buffer) -> {}, buffer -> 0, (message, context) -> {});
		}

		@Override
		public void init(FMLCommonSetupEvent event) {
			calls.add("7 init");
		}

		@Override
		public void clientLoad(FMLClientSetupEvent event) {
			calls.add("7 clientLoad");
		}

		@Override
		public void serverLoad(FMLServerStartingEvent event) {
			calls.add("7 serverLoad");
		}
	}

	// Tagged, but extends another element rather than ModElement itself: never built
	@ChattatunesModElements.ModElement.Tag
	public static class Derived extends Content {
		public Derived(ChattatunesModElements elements) {
			super(elements);
		}
	}

	/**
	 * Builds ids in the chattatunes namespace, e.g. name("test_item") prints as
	 * chattatunes:test_item.
	 */
	static ResourceLocation name(String path) {
		return new ResourceLocation("chattatunes", path);
	}

	/**
	 * Posts a registry event for type on the mod bus and returns the names now in the given
	 * registry; since callers pass a new registry each time, only this post's entries appear.
	 */
	static <T extends ForgeRegistryEntry<?>> Set<ResourceLocation> post(Class<?> type, IForgeRegistry<T> registry) throws Exception {
		FMLJavaModLoadingContext.get().getModEventBus().post(new RegistryEvent.Register<>(type, registry));
		return registry.getKeys();
	}

	@Test
	void loadBuildsDirectElementsAndInitialisesThemBySortid() {
		assertEquals(Arrays.asList(Other.class, Content.class), mod.elements.getElements().stream().map(Object::getClass).collect(Collectors.toList()));
		// Only the first two entries are checked; initElements ran in load(), before any test
		// could append to calls.
		assertEquals(Arrays.asList("2 initElements", "7 initElements"), calls.subList(0, 2));
	}

	@Test
	void soundsAreRegisteredUnderTheirKeys() throws Exception {
		Set<ResourceLocation> sounds = post(SoundEvent.class, new IForgeRegistry<SoundEvent>());
		// Both the count and the exact key set must match ChattatunesModElements.sounds, so no
		// test content may leak in.
		assertEquals(56, sounds.size());
		assertEquals(ChattatunesModElements.sounds.keySet(), sounds);
		assertTrue(sounds.contains(name("megalovania")));
	}

	@Test
	void contentGoesToItsOwnRegistryOnly() throws Exception {
		// Each registry is typed by its own class, so the bus's generic filter must send each
		// event to one handler only; a mismatch would add other entries or none.
		assertEquals(Collections.singleton(name("test_block")), post(Block.class, new IForgeRegistry<Block>()));
		assertEquals(Collections.singleton(name("test_item")), post(Item.class, new IForgeRegistry<Item>()));
		// EntityType.class is raw; the bus compares it with the raw type of registerEntities'
		// EntityType<?> argument.
		assertEquals(Collections.singleton(name("test_entity")), post(EntityType.class, new IForgeRegistry<EntityType<?>>()));
		assertEquals(Collections.singleton(name("test_enchantment")), post(Enchantment.class, new IForgeRegistry<Enchantment>()));
	}

	@Test
	void lifecycleEventsReachEveryElement() throws Exception {
		FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
		FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
		// Server starting goes on MinecraftForge.EVENT_BUS, where ForgeBusEvents listens; on the
		// mod bus it would not reach that listener.
		MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent());
		// containsAll ignores order and any extra entries from other tests.
		assertTrue(calls.containsAll(Arrays.asList("2 init", "7 init", "2 clientLoad", "7 clientLoad", "2 serverLoad", "7 serverLoad")));
	}

	@Test
	void networkMessagesGetIdsInCallOrder() {
		// Expects String at index 0 and Integer at 1, the order Content added them.
		assertEquals(String.class, ChattatunesMod.PACKET_HANDLER.messages.get(0));
		assertEquals(Integer.class, ChattatunesMod.PACKET_HANDLER.messages.get(1));
		assertEquals(2, ChattatunesMod.PACKET_HANDLER.messages.size());
	}
}
