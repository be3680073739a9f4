// Stand-in for Forge's IForgeRegistry, as a plain class.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class IForgeRegistry<V extends ForgeRegistryEntry<?>> {
	private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

	public void register(V value) {
		// Accepts a null name; Forge's rejects one.
		entries.put(value.getRegistryName(), value);
	}

	public Set<ResourceLocation> getKeys() {
		return entries.keySet();
	}
}
