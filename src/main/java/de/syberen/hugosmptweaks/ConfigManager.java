/*
 * Keeps the mod's settings in one shared static Config, reads them from a JSON file with Gson and
 * writes them back pretty-printed. load always replaces CONFIG with a new object, so code still
 * holding the old Config sees old values; save writes whatever CONFIG holds when it is called.
 */
package de.syberen.hugosmptweaks;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static Config CONFIG = new Config();

    public static class Config {
        public boolean pricePerItemEnabled = true;
        public boolean ahPerItemEnabled = true;
        public int ahPerItemColor = 0xFFFFAA00;
        public boolean valuePerItemEnabled = true;
        public int valuePerItemColor = 0xFF55FFFF;
        public boolean publicChatEnabled = true;
        public boolean systemChatEnabled = true;
        public boolean msgChatEnabled = true;
        public boolean friendChatEnabled = true;
        public boolean clanChatEnabled = true;
    }

    public static void load(Path file) {
        // Reset first, so a missing or unreadable file leaves the defaults and not the values of
        // an earlier load.
        CONFIG = new Config();
        if (!Files.exists(file)) {
            return;
        }
        try {
            // Gson builds the Config through its no-argument constructor, so a key absent from the
            // file keeps its default: {"publicChatEnabled": false} changes that one field only.
            Config loaded = GSON.fromJson(Files.readString(file), Config.class);
            // Gson gives null for an empty file, and the defaults then stay.
            if (loaded != null) {
                CONFIG = loaded;
            }
        } catch (Exception e) {
            HugoSMPTweaks.LOGGER.warn("Could not read {}, using the defaults: {}", file, e.toString());
        }
    }

    public static void save(Path file) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(CONFIG));
        } catch (IOException e) {
            HugoSMPTweaks.LOGGER.error("Could not save {}", file, e);
        }
    }
}
