/*
 * Adds a per-item price line under value or price lines in item tooltips on HugoSMP. After the
 * tooltip list is built, each line from the second one on is checked against two prefix rules. On
 * a match, the number is parsed, divided by the stack size and inserted as a coloured line right
 * below. This runs only when the pricePerItemEnabled switch is on, the server check passes and the
 * stack holds more than one item.
 */
package de.syberen.hugosmptweaks.mixin.client;

import de.syberen.hugosmptweaks.ConfigManager;
import de.syberen.hugosmptweaks.PricePerItemRule;
import de.syberen.hugosmptweaks.ServerCheck;

import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
public class PricePerItemMixin {

    /**
     * "Wert:" marks inventory sell values and "Preis:" marks auction prices. Each rule has its own
     * toggle and money colour in the config.
     */
    public PricePerItemRule[] RULES = new PricePerItemRule[]{
        new PricePerItemRule("Wert:", "Pro Item: ", () -> ConfigManager.CONFIG.valuePerItemColor, 0xFFAAAAAA, () -> ConfigManager.CONFIG.valuePerItemEnabled),
        new PricePerItemRule("Preis:", "Pro Item: ", () -> ConfigManager.CONFIG.ahPerItemColor, 0xFFFFFFFF, () -> ConfigManager.CONFIG.ahPerItemEnabled)
    };

    @Inject(method = "method_7950", at = @At("RETURN"))
    public void addLineToTooltip(CallbackInfoReturnable<List<class_2561>> cir) {
        class_1799 itemStack = (class_1799)(Object) this;
        int itemCount = itemStack.method_7947();
        if (ConfigManager.CONFIG.pricePerItemEnabled && ServerCheck.isHugoSMP() && itemCount > 1) {
            List<class_2561> tooltipLines = cir.getReturnValue();
            class_2561 currentLine;
            String currentLineString;
            String onlyDigitsString;
            double stackPrice;
            double pricePerItem;
            String formattedPricePerItem;
            class_2561 pricePerItemLine;

            for (int i = 1; i < tooltipLines.size(); i++) {
                currentLine = tooltipLines.get(i);
                for (PricePerItemRule currentRule : RULES) {

                    currentLineString = currentLine.getString();
                    if (currentLineString.startsWith(currentRule.triggerText) && currentRule.isEnabled()) {
                        // Keeps digits, dots and commas, then drops the commas as thousands
                        // separators. For example, "Preis: $1,234.50" becomes "1234.50".
                        onlyDigitsString = currentLineString.replaceAll("[^0-9.,]", "").replace(",", "");

                        // Text that cannot be parsed, such as an empty string or "1.2.3", skips
                        // this rule and moves on to the next one.
                        try {
                            stackPrice = Double.parseDouble(onlyDigitsString);
                        } catch (Exception e) {
                            continue;
                        }
                        // For example, 1234.50 over 16 items is 77.15625, which formats as
                        // "77.16". 640 over 64 formats as "10.00", which is trimmed to "10".
                        pricePerItem = stackPrice / itemCount;
                        formattedPricePerItem = String.format(Locale.US, "%.2f", pricePerItem);
                        if (formattedPricePerItem.endsWith(".00")) {
                            formattedPricePerItem = formattedPricePerItem.substring(0, formattedPricePerItem.length() - 3);
                        }
                        pricePerItemLine = class_2561.method_43470(currentRule.label)
                                .method_54663(currentRule.labelColor)
                                .method_10852(class_2561.method_43470("$")
                                        .method_54663(currentRule.getMoneyColor()))
                                .method_10852(class_2561.method_43470(formattedPricePerItem)
                                        .method_54663(currentRule.getMoneyColor()));

                        // Inserts the new line below the matched one and steps i past it so the
                        // added line is not scanned again. The break stops the other rule from
                        // also matching the same line.
                        tooltipLines.add(i + 1, pricePerItemLine);
                        i++;
                        break;
                    }
                }
            }
        }
    }
}
