// Stand-in for Fabric Loader's FabricLoader: the game folder and the mod's entrypoints, set by the stand-in launcher KnotClient.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public Path gameDir;
    public JsonObject entrypoints;
    public ClassLoader classLoader;

    public static FabricLoader getInstance() { return INSTANCE; }
    public Path getConfigDir() { return gameDir.resolve("config"); }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> instances = new ArrayList<>();
        // A key absent from entrypoints makes getAsJsonArray return null and this loop throw,
        // where Fabric Loader returns an empty list.
        for (JsonElement name : entrypoints.getAsJsonArray(key)) {
            try {
                instances.add(type.cast(classLoader.loadClass(name.getAsString()).getConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return instances;
    }
}
