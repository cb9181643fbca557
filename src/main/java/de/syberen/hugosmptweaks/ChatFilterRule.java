/*
 * Pairs a marker text with a live on/off switch, so the chat filter can ask whether messages
 * containing that marker should still be shown.
 */
package de.syberen.hugosmptweaks;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ChatFilterRule {
    public String triggerText;
    public Supplier<Boolean> enabled;
    public ChatFilterRule(String triggerText, Supplier<Boolean> enabled) {
        this.triggerText = triggerText;
        this.enabled = enabled;
    }
    public boolean isEnabled() {
        return enabled.get();
    }
}
