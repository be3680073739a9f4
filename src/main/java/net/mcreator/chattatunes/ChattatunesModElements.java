/*
 * Gathers the mod's content in one place. On construction it fills a shared sound table, finds the
 * tagged element classes in the mod's scanned file, creates one object of each, sorts them by sort
 * id and calls initElements on each. Sounds reach the game later through registerSounds, and
 * network messages get consecutive IDs through addNetworkMessage. Each element is given this
 * object in its constructor, so it can reach the public supplier lists and message registration.
 * The ModElement lifecycle hooks do nothing by default, and subclasses may override them.
 */
package net.mcreator.chattatunes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.forgespi.language.ModFileScanData;

public class ChattatunesModElements {
	/**
	 * Only the constructor's scan fills this list, and it is sorted by ascending sortid before any
	 * initElements call runs.
	 */
	public final List<ModElement> elements = new ArrayList<>();
	/**
	 * Nothing in this class adds to the supplier lists, and the getters hand out these same list
	 * objects.
	 */
	public final List<Supplier<Block>> blocks = new ArrayList<>();
	public final List<Supplier<Item>> items = new ArrayList<>();
	public final List<Supplier<EntityType<?>>> entities = new ArrayList<>();
	public final List<Supplier<Enchantment>> enchantments = new ArrayList<>();
	/**
	 * Static, so every instance shares it. Because put replaces an equal key, building a second
	 * instance overwrites the same entries instead of adding duplicates.
	 */
	public static Map<ResourceLocation, SoundEvent> sounds = new HashMap<>();
	public ChattatunesModElements() {
		// Each entry uses one ResourceLocation in the mod's namespace both as the map key and as
		// the SoundEvent's name, and registerSounds later applies that key as the registry name.
		sounds.put(new ResourceLocation("chattatunes", "tosleep"), new SoundEvent(new ResourceLocation("chattatunes", "tosleep")));
		sounds.put(new ResourceLocation("chattatunes", "solstice"), new SoundEvent(new ResourceLocation("chattatunes", "solstice")));
		sounds.put(new ResourceLocation("chattatunes", "phosphor"), new SoundEvent(new ResourceLocation("chattatunes", "phosphor")));
		sounds.put(new ResourceLocation("chattatunes", "onlittlecatfeet"), new SoundEvent(new ResourceLocation("chattatunes", "onlittlecatfeet")));
		sounds.put(new ResourceLocation("chattatunes", "nikoandtheworldmachine"), new SoundEvent(new ResourceLocation("chattatunes", "nikoandtheworldmachine")));
		sounds.put(new ResourceLocation("chattatunes", "myburdenislight"), new SoundEvent(new ResourceLocation("chattatunes", "myburdenislight")));
		sounds.put(new ResourceLocation("chattatunes", "geothermal"), new SoundEvent(new ResourceLocation("chattatunes", "geothermal")));
		sounds.put(new ResourceLocation("chattatunes", "eleventhhour"), new SoundEvent(new ResourceLocation("chattatunes", "eleventhhour")));
		sounds.put(new ResourceLocation("chattatunes", "caramelldansen"), new SoundEvent(new ResourceLocation("chattatunes", "caramelldansen")));
		sounds.put(new ResourceLocation("chattatunes", "themiddle"), new SoundEvent(new ResourceLocation("chattatunes", "themiddle")));
		sounds.put(new ResourceLocation("chattatunes", "tall"), new SoundEvent(new ResourceLocation("chattatunes", "tall")));
		sounds.put(new ResourceLocation("chattatunes", "rockefellerstreet"), new SoundEvent(new ResourceLocation("chattatunes", "rockefellerstreet")));
		sounds.put(new ResourceLocation("chattatunes", "hydrogen"), new SoundEvent(new ResourceLocation("chattatunes", "hydrogen")));
		sounds.put(new ResourceLocation("chattatunes", "greatstrategy"), new SoundEvent(new ResourceLocation("chattatunes", "greatstrategy")));
		sounds.put(new ResourceLocation("chattatunes", "amongdrip"), new SoundEvent(new ResourceLocation("chattatunes", "amongdrip")));
		sounds.put(new ResourceLocation("chattatunes", "clubdiver"), new SoundEvent(new ResourceLocation("chattatunes", "clubdiver")));
		sounds.put(new ResourceLocation("chattatunes", "towntalk"), new SoundEvent(new ResourceLocation("chattatunes", "towntalk")));
		sounds.put(new ResourceLocation("chattatunes", "madeinabyss"), new SoundEvent(new ResourceLocation("chattatunes", "madeinabyss")));
		sounds.put(new ResourceLocation("chattatunes", "kayava"), new SoundEvent(new ResourceLocation("chattatunes", "kayava")));
		sounds.put(new ResourceLocation("chattatunes", "bioengineering"), new SoundEvent(new ResourceLocation("chattatunes", "bioengineering")));
		sounds.put(new ResourceLocation("chattatunes", "c418dog"), new SoundEvent(new ResourceLocation("chattatunes", "c418dog")));
		sounds.put(new ResourceLocation("chattatunes", "ki"), new SoundEvent(new ResourceLocation("chattatunes", "ki")));
		sounds.put(new ResourceLocation("chattatunes", "chris"), new SoundEvent(new ResourceLocation("chattatunes", "chris")));
		sounds.put(new ResourceLocation("chattatunes", "door"), new SoundEvent(new ResourceLocation("chattatunes", "door")));
		sounds.put(new ResourceLocation("chattatunes", "kyoto"), new SoundEvent(new ResourceLocation("chattatunes", "kyoto")));
		sounds.put(new ResourceLocation("chattatunes", "moogcity"), new SoundEvent(new ResourceLocation("chattatunes", "moogcity")));
		sounds.put(new ResourceLocation("chattatunes", "magneticcircuit"), new SoundEvent(new ResourceLocation("chattatunes", "magneticcircuit")));
		sounds.put(new ResourceLocation("chattatunes", "thesound"), new SoundEvent(new ResourceLocation("chattatunes", "thesound")));
		sounds.put(new ResourceLocation("chattatunes", "labyrinth"), new SoundEvent(new ResourceLocation("chattatunes", "labyrinth")));
		sounds.put(new ResourceLocation("chattatunes", "hamsterdance"), new SoundEvent(new ResourceLocation("chattatunes", "hamsterdance")));
		sounds.put(new ResourceLocation("chattatunes", "aintgotnoiphone"), new SoundEvent(new ResourceLocation("chattatunes", "aintgotnoiphone")));
		sounds.put(new ResourceLocation("chattatunes", "stillalive"), new SoundEvent(new ResourceLocation("chattatunes", "stillalive")));
		sounds.put(new ResourceLocation("chattatunes", "wantyougone"), new SoundEvent(new ResourceLocation("chattatunes", "wantyougone")));
		sounds.put(new ResourceLocation("chattatunes", "bigopen"), new SoundEvent(new ResourceLocation("chattatunes", "bigopen")));
		sounds.put(new ResourceLocation("chattatunes", "deepenergy"), new SoundEvent(new ResourceLocation("chattatunes", "deepenergy")));
		sounds.put(new ResourceLocation("chattatunes", "deeplight"), new SoundEvent(new ResourceLocation("chattatunes", "deeplight")));
		sounds.put(new ResourceLocation("chattatunes", "emotionthread"), new SoundEvent(new ResourceLocation("chattatunes", "emotionthread")));
		sounds.put(new ResourceLocation("chattatunes", "theride"), new SoundEvent(new ResourceLocation("chattatunes", "theride")));
		sounds.put(new ResourceLocation("chattatunes", "threat_chimneycanopy"), new SoundEvent(new ResourceLocation("chattatunes", "threat_chimneycanopy")));
		sounds.put(new ResourceLocation("chattatunes", "threat_farmarrays"), new SoundEvent(new ResourceLocation("chattatunes", "threat_farmarrays")));
		sounds.put(new ResourceLocation("chattatunes", "threat_garbagewastes"), new SoundEvent(new ResourceLocation("chattatunes", "threat_garbagewastes")));
		sounds.put(new ResourceLocation("chattatunes", "threat_shoreline"), new SoundEvent(new ResourceLocation("chattatunes", "threat_shoreline")));
		sounds.put(new ResourceLocation("chattatunes", "threat_skyislands"), new SoundEvent(new ResourceLocation("chattatunes", "threat_skyislands")));
		sounds.put(new ResourceLocation("chattatunes", "battleagainstatruehero"), new SoundEvent(new ResourceLocation("chattatunes", "battleagainstatruehero")));
		sounds.put(new ResourceLocation("chattatunes", "core"), new SoundEvent(new ResourceLocation("chattatunes", "core")));
		sounds.put(new ResourceLocation("chattatunes", "finale"), new SoundEvent(new ResourceLocation("chattatunes", "finale")));
		sounds.put(new ResourceLocation("chattatunes", "hopesanddreams"), new SoundEvent(new ResourceLocation("chattatunes", "hopesanddreams")));
		sounds.put(new ResourceLocation("chattatunes", "megalovania"), new SoundEvent(new ResourceLocation("chattatunes", "megalovania")));
		sounds.put(new ResourceLocation("chattatunes", "undertale"), new SoundEvent(new ResourceLocation("chattatunes", "undertale")));
		sounds.put(new ResourceLocation("chattatunes", "waterfall"), new SoundEvent(new ResourceLocation("chattatunes", "waterfall")));
		sounds.put(new ResourceLocation("chattatunes", "caligula"), new SoundEvent(new ResourceLocation("chattatunes", "caligula")));
		sounds.put(new ResourceLocation("chattatunes", "rituals"), new SoundEvent(new ResourceLocation("chattatunes", "rituals")));
		sounds.put(new ResourceLocation("chattatunes", "turnthelightsoff"), new SoundEvent(new ResourceLocation("chattatunes", "turnthelightsoff")));
		sounds.put(new ResourceLocation("chattatunes", "rulerofeverything"), new SoundEvent(new ResourceLocation("chattatunes", "rulerofeverything")));
		sounds.put(new ResourceLocation("chattatunes", "andsymbol"), new SoundEvent(new ResourceLocation("chattatunes", "andsymbol")));
		sounds.put(new ResourceLocation("chattatunes", "buttercup"), new SoundEvent(new ResourceLocation("chattatunes", "buttercup")));
		// Any exception in the scan is printed and construction goes on with the elements added
		// before the failure. A lookup that fails, a class that cannot be loaded or a missing
		// constructor all end the loop this way.
		try {
			// instantiate every ModElement subclass in the mod file that carries the Tag annotation
			ModFileScanData modFileInfo = ModList.get().getModFileById("chattatunes").getFile().getScanResult();
			Set<ModFileScanData.AnnotationData> annotations = modFileInfo.getAnnotations();
			for (ModFileScanData.AnnotationData annotationData : annotations) {
				// Scan data holds annotation and class names rather than loaded classes, so the
				// check compares name strings and Class.forName then loads the matching class.
				if (annotationData.getAnnotationType().getClassName().equals(ModElement.Tag.class.getName())) {
					Class<?> clazz = Class.forName(annotationData.getClassType().getClassName());
					// Only direct subclasses of ModElement qualify, so a tagged class that extends
					// another subclass is skipped. A qualifying class needs a public constructor
					// whose single parameter is this object's runtime class, or getConstructor
					// throws and the scan stops.
					if (clazz.getSuperclass() == ModElement.class)
						elements.add((ModElement) clazz.getConstructor(this.getClass()).newInstance(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Ascending by sortid. For example, elements with sortids 5, 2 and 9 are initialised in
		// the order 2, 5, 9. The sort is stable, so equal ids keep the order in which the scan
		// found them.
		Collections.sort(elements);
		// This runs inside the constructor, so every element's initElements has finished before
		// the caller receives this object.
		elements.forEach(ModElement::initElements);
	}

	/**
	 * HashMap iteration order is unspecified, so sounds are registered in no fixed order.
	 * setRegistryName names the SoundEvent with its map key and returns it for register.
	 */
	public void registerSounds(RegistryEvent.Register<SoundEvent> event) {
		for (Map.Entry<ResourceLocation, SoundEvent> sound : sounds.entrySet())
			event.getRegistry().register(sound.getValue().setRegistryName(sound.getKey()));
	}

	/**
	 * The discriminator for the next registered message. It starts at 0 and only addNetworkMessage
	 * changes it.
	 */
	private int messageID = 0;

	public <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, PacketBuffer> encoder, Function<PacketBuffer, T> decoder,
			BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		// Each call takes the current ID and then advances it, so the first message registered
		// gets 0, the second gets 1, and so on. The order of calls therefore decides each message
		// type's ID.
		ChattatunesMod.PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	/**
	 * These getters return the live lists, not copies, so a caller that changes a returned list
	 * changes this object's state.
	 */
	public List<ModElement> getElements() {
		return elements;
	}

	public List<Supplier<Block>> getBlocks() {
		return blocks;
	}

	public List<Supplier<Item>> getItems() {
		return items;
	}

	public List<Supplier<EntityType<?>>> getEntities() {
		return entities;
	}

	public List<Supplier<Enchantment>> getEnchantments() {
		return enchantments;
	}

	/**
	 * Base type for the mod's elements. It keeps the owning container, so subclasses can use it,
	 * and a sort key that fixes initialisation order.
	 */
	public static class ModElement implements Comparable<ModElement> {
		/**
		 * Marker annotation with no members. The owner's constructor looks for it by name when
		 * choosing which classes to create.
		 */
		@Retention(RetentionPolicy.RUNTIME)
		public @interface Tag {
		}

		protected final ChattatunesModElements elements;
		/**
		 * Lower values are initialised earlier.
		 */
		protected final int sortid;

		public ModElement(ChattatunesModElements elements, int sortid) {
			this.elements = elements;
			this.sortid = sortid;
		}

		/**
		 * Called once on each discovered element by the owner's constructor, after sorting. The
		 * default does nothing.
		 */
		public void initElements() {
		}

		/**
		 * No-op default. This class never calls it, so any call must come from outside.
		 */
		public void init(FMLCommonSetupEvent event) {
		}

		/**
		 * No-op default. Like init, this class never calls it.
		 */
		public void serverLoad(FMLServerStartingEvent event) {
		}

		/**
		 * Marked for the client side only, so subclasses that override it for client setup carry
		 * the same restriction. The default does nothing.
		 */
		@OnlyIn(Dist.CLIENT)
		public void clientLoad(FMLClientSetupEvent event) {
		}

		@Override
		public int compareTo(ModElement other) {
			// Returns the difference of the two ids: negative when this element sorts first, zero
			// when they tie. For example, sortid 3 against 7 gives -4.
			return this.sortid - other.sortid;
		}
	}
}
