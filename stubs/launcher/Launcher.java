// Launcher: does Forge's part of loading the mod on the stand-ins.
package launcher;

import org.objectweb.asm.Type;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forgespi.language.ModFileScanData;
import net.minecraftforge.registries.ForgeRegistryEntry;
import net.minecraftforge.registries.IForgeRegistry;

public class Launcher {
	private static final IEventBus MOD_BUS = FMLJavaModLoadingContext.get().getModEventBus();

	// args: the mod's folders, all on the class path; default target/classes
	public static void main(String[] args) throws Exception {
		ModList.load(args.length > 0 ? args : new String[] {"target/classes"});
		for (ModFileScanData.AnnotationData data : ModList.get().getScanResult().getAnnotations())
			if (data.getAnnotationType().equals(Type.getType(Mod.class)))
				Class.forName(data.getClassType().getClassName()).getConstructor().newInstance();
		register(Block.class, new IForgeRegistry<Block>());
		register(Item.class, new IForgeRegistry<Item>());
		register(EntityType.class, new IForgeRegistry<EntityType<?>>());
		register(Enchantment.class, new IForgeRegistry<Enchantment>());
		register(SoundEvent.class, new IForgeRegistry<SoundEvent>());
		MOD_BUS.post(new FMLCommonSetupEvent());
		// Client setup and server starting both fire in this one run; Forge fires client setup
		// only on a physical client and server starting only when a server starts.
		MOD_BUS.post(new FMLClientSetupEvent());
		MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent());
	}

	private static <T extends ForgeRegistryEntry<?>> void register(Class<?> type, IForgeRegistry<T> registry) throws ReflectiveOperationException {
		MOD_BUS.post(new RegistryEvent.Register<>(type, registry));
		System.out.println(type.getSimpleName() + ": " + registry.getKeys().size() + " " + registry.getKeys());
	}
}
