/*
 * Describes one tooltip line that gets a per-item price added: the text the line starts with, the
 * label and colours of the added line, and whether the rule applies.
 */
package de.syberen.hugosmptweaks;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PricePerItemRule {
    public String triggerText;
    public String label;
    /**
     * The two suppliers re-read the config on every call, while labelColor stays fixed.
     */
    public Supplier<Integer> moneyColor;
    public int labelColor;
    public Supplier<Boolean> enabled;
    public PricePerItemRule(String triggerText, String label, Supplier<Integer> moneyColor, int labelColor, Supplier<Boolean> enabled) {
        this.triggerText = triggerText;
        this.label = label;
        this.moneyColor = moneyColor;
        this.labelColor = labelColor;
        this.enabled = enabled;
    }
    public boolean isEnabled() {
        return enabled.get();
    }
    public int getMoneyColor() {
        return moneyColor.get();
    }
}
