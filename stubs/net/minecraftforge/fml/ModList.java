// Stand-in for Forge's ModList, which here is also the mod file and its info.
package net.minecraftforge.fml;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import net.minecraftforge.forgespi.language.ModFileScanData;

public class ModList {
	private static ModList instance;
	private final String modId;
	private final ModFileScanData scanData = new ModFileScanData();

	// The folders make one mod file; its id comes from the first folder's META-INF/mods.toml
	public static void load(String... folders) throws IOException {
		Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"")
				.matcher(new String(Files.readAllBytes(Paths.get(folders[0], "META-INF", "mods.toml")), "UTF-8"));
		instance = new ModList(modId.find() ? modId.group(1) : null);
		for (String folder : folders)
			try (Stream<Path> files = Files.walk(Paths.get(folder))) {
				for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator)
					instance.scan(new ClassReader(Files.readAllBytes(file)));
			}
	}

	private ModList(String modId) {
		this.modId = modId;
	}

	/**
	 * Reads class annotations only; Forge's scan also records those on fields and methods.
	 */
	private void scan(ClassReader reader) {
		reader.accept(new ClassVisitor(Opcodes.ASM9) {
			@Override
			public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
				scanData.getAnnotations().add(new ModFileScanData.AnnotationData(Type.getType(descriptor), Type.getObjectType(reader.getClassName())));
				return null;
			}
		}, ClassReader.SKIP_CODE);
	}

	public static ModList get() {
		return instance;
	}

	public ModList getModFileById(String id) {
		return id.equals(modId) ? this : null;
	}

	public ModList getFile() {
		return this;
	}

	public ModFileScanData getScanResult() {
		return scanData;
	}
}
