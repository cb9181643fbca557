/*
 * Decides whether the client is on the HugoSMP server by checking the current server entry's
 * stored string for the host name.
 */
package de.syberen.hugosmptweaks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_642;

@Environment(EnvType.CLIENT)
public class ServerCheck {
    public static final String SERVER_IP = "hugosmp.net";

    public static boolean isHugoSMP() {
        class_642 server = class_310.method_1551().method_1558();
        if (server == null) {
            return false;
        }
        if (server.field_3761 == null) {
            return false;
        }
        // The match is a case-insensitive substring test, so "Play.HugoSMP.net:25565" counts. With
        // no current entry, or a null string, the result is false.
        return server.field_3761.toLowerCase().contains(SERVER_IP);
    }
}
