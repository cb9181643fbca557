/*
 * Client entry point that reads the saved settings from hugosmptweaks.json in the Fabric config
 * directory once, when the client mod initializes.
 */
package de.syberen.hugosmptweaks;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class HugoSMPTweaksClient implements ClientModInitializer {
	/**
	 * Also used by the ConfigScreen save callback, so loading and saving share one file.
	 */
	public static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("hugosmptweaks.json");

	@Override
	public void onInitializeClient() {
		ConfigManager.load(CONFIG_FILE);
	}
}
