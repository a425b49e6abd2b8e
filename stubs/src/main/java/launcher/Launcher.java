// The start of the mod here, doing the Fabric loader's part: reads fabric.mod.json, applies the mixins
// it names through the served Mixin library, then hands its entrypoints to Host, which plays the server
// and its players from typed lines. Each run makes a new class loader, so the mod starts afresh.
package launcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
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
		ClassLoader loader = new MixinClassLoader(parent);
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
