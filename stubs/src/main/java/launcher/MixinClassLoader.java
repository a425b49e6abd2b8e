// The launcher's class loader: defines the mod and the stand-ins from their bytes once Mixin's
// transformer has applied the mixins; the JDK, Mixin, the log and the launcher come from its parent.
package launcher;

import java.util.List;

final class MixinClassLoader extends ClassLoader {
	private static final List<String> OWN = List.of("com.mibevia.", "net.minecraft.", "net.fabricmc.", "com.mojang.", "launcher.Host");

	MixinClassLoader(ClassLoader parent) { super(parent); }

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (OWN.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null) {
				byte[] bytes = LauncherService.transformed(name);
				loaded = defineClass(name, bytes, 0, bytes.length);
			}
			if (resolve) resolveClass(loaded);
			return loaded;
		}
	}
}
