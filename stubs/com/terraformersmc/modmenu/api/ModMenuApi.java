// Stand-in for Mod Menu's ModMenuApi: the "modmenu" entrypoint; its Configure button is the console's "config".
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
