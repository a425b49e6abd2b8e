// The start of the mod here, doing the Fabric loader's part: reads fabric.mod.json, applies the mixins
// it names through the served Mixin library and hands its entrypoints to Host, which plays the server
// from typed lines. Each run has a new class loader, so the mod starts afresh.
package launcher;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Consumer;

import com.google.gson.*;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
	/** Classes defined by the run's loader once Mixin has transformed them; the rest come from its parent. */
	private static final List<String> TRANSFORMED = List.of("com.mibevia.", "net.minecraft.", "net.fabricmc.", "com.mojang.", "launcher.Host");
	private static boolean mixinStarted;

	private Launcher() {}

	public static void main(String[] args) throws Exception {
		run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().iterator(), System.out::println);
	}

	/** Loads the mod, then plays each line; what the players see goes to out. */
	public static synchronized void run(Iterator<String> lines, Consumer<String> out) throws Exception {
		ClassLoader parent = Launcher.class.getClassLoader();
		JsonObject mod;
		try (Reader reader = new InputStreamReader(parent.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			mod = new JsonParser().parse(reader).getAsJsonObject();
		}
		if (!mixinStarted) {
			MixinBootstrap.init();
			for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			mixinStarted = true;
		}
		ClassLoader loader = new ClassLoader(parent) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (TRANSFORMED.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded != null) return loaded;
					byte[] bytes = LauncherService.transformed(name);
					return defineClass(name, bytes, 0, bytes.length);
				}
			}
		};
		LauncherService.loader = loader;
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		Class.forName("launcher.Host", true, loader).getMethod("run", List.class, List.class, Iterator.class, Consumer.class)
				.invoke(null, names(entrypoints, "main"), names(entrypoints, "client"), lines, out);
	}

	private static List<String> names(JsonObject entrypoints, String kind) {
		List<String> names = new ArrayList<>();
		if (entrypoints.has(kind)) entrypoints.getAsJsonArray(kind).forEach(name -> names.add(name.getAsString()));
		return names;
	}
}
