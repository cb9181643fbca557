/*
 * Builds the mod's settings screen with YetAnotherConfigLib and binds each option straight to a
 * field of ConfigManager.CONFIG. The save callback writes that object to the config file. One
 * category covers per-item prices, with a toggle and a colour each for the auction house and for
 * inventory tooltip values. The other covers chat filtering, with five toggles for public, system,
 * direct, clan and friend messages. Colours are kept in the config as packed ARGB ints, while the
 * colour controller works on java.awt.Color, so two private helpers convert between the two forms.
 */
package de.syberen.hugosmptweaks;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.ColorControllerBuilder;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Holds no state of its own. Every option reads and writes the shared ConfigManager.CONFIG
 * instance, so a saved change reaches any code that reads that object later. The chat and tooltip
 * rule suppliers, for example, fetch their values from it on each call.
 */
@Environment(EnvType.CLIENT)
public class ConfigScreen {

    /**
     * Passing true as the alpha flag keeps the top byte as alpha instead of forcing the colour
     * opaque. For example, 0xFFFFAA00 becomes alpha 255, red 255, green 170 and blue 0.
     */
    private static Color intToColor(int argb) {
        return new Color(argb, true);
    }
    /**
     * Reverses intToColor. getRGB packs alpha, red, green and blue back into one int in ARGB
     * order, so a colour round-trips unchanged and ends up in the form the tooltip rules hand out
     * as money colour.
     */
    private static int colorToInt(Color color) {
        return color.getRGB();
    }

    /**
     * Builds a fresh screen on every call, so values are read from CONFIG each time it opens.
     * parent goes to generateScreen so that leaving the settings returns to the screen that opened
     * them. ModMenuIntegration uses this method as its factory. The save callback writes CONFIG to
     * HugoSMPTweaksClient.CONFIG_FILE, the same path the client loads at start-up, so saved edits
     * survive a restart.
     */
    public static class_437 create(class_437 parent) {
        // Each binding takes a default, a getter and a setter. Every toggle defaults to true, the
        // auction-house colour to 0xFFFFAA00 and the tooltip colour to 0xFF55FFFF (alpha 255, red
        // 85, green 255, blue 255). The colour setters store colorToInt(v) into the config field,
        // so CONFIG keeps packed ints. The chat option texts name the bracket tags that
        // ChatFilterMixin matches, so a tag renamed there should be renamed in these descriptions
        // too. No option here writes the pricePerItemEnabled field that the tooltip mixin also
        // checks.
        return YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43470("HugoSMP Tweaks"))
                .save(() -> ConfigManager.save(HugoSMPTweaksClient.CONFIG_FILE))
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Preise von Items"))
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Stückpreis von Items im Auktionshaus"))
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Preis pro Item im Auktionshaus"))
                                        .description(OptionDescription.createBuilder()
                                                .text(class_2561.method_43470("Durch diese Option wird neben dem Preis des ganzen Stacks auch der Preis pro einzelnes Item im Auktionshaus angezeigt."))
                                                .text(class_2561.method_43470("Es wird ein einfacherer Preisvergleich ermöglicht."))
                                                .build())
                                        .binding(true, () -> ConfigManager.CONFIG.ahPerItemEnabled, v -> ConfigManager.CONFIG.ahPerItemEnabled = v)
                                        .controller(BooleanControllerBuilder::create)
                                        .build())
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Farbe des Betrags"))
                                        .binding(intToColor(0xFFFFAA00), () -> intToColor(ConfigManager.CONFIG.ahPerItemColor), v -> intToColor(ConfigManager.CONFIG.ahPerItemColor = colorToInt(v)))
                                                .controller(ColorControllerBuilder::create)
                                        .build())
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Stückpreis im Stack von Items im Inventar"))
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Wert pro Item im Tooltip"))
                                        .description(OptionDescription.createBuilder()
                                                .text(class_2561.method_43470("Durch das Aktivieren dieser Option wird neben dem Selling-Wert des aktuellen Stacks auch der Preis eines einzelnen Items angezeigt"))
                                                .build())
                                        .binding(true, () -> ConfigManager.CONFIG.valuePerItemEnabled, v -> ConfigManager.CONFIG.valuePerItemEnabled = v)
                                        .controller(BooleanControllerBuilder::create)
                                        .build())
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Farbe des Betrags"))
                                        .binding(intToColor(0xFF55FFFF), () -> intToColor(ConfigManager.CONFIG.valuePerItemColor), v -> intToColor(ConfigManager.CONFIG.valuePerItemColor = colorToInt(v)))
                                        .controller(ColorControllerBuilder::create)
                                        .build())
                                .build())
                        .build())

                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Chat Filter"))
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Chat Filter Einstellungen"))
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Public Chat"))
                                        .description(OptionDescription.createBuilder()
                                                .text(class_2561.method_43470("Durch diese Option wird der öffentliche Chat auf HugoSMP versteckt / angezeigt."))
                                                .build())
                                        .binding(true, () -> ConfigManager.CONFIG.publicChatEnabled, v -> ConfigManager.CONFIG.publicChatEnabled = v)
                                        .controller(BooleanControllerBuilder::create)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("System messages"))
                                        .description(OptionDescription.createBuilder()
                                                .text(class_2561.method_43470("Durch diese Option werden Systemnachrichten bezüglich homes, money, commands etc. versteckt / angezeigt. Betroffene Nachrichten tragen den Tag [HugoSMP]."))
                                                .build())
                                        .binding(true, () -> ConfigManager.CONFIG.systemChatEnabled, v -> ConfigManager.CONFIG.systemChatEnabled = v)
                                        .controller(BooleanControllerBuilder::create)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("MSG messages"))
                                        .description(OptionDescription.createBuilder()
                                                .text(class_2561.method_43470("Durch diese Option werden Direktnachrichten versteckt / angezeigt. Betroffene Nachrichten tragen den Tag [Nachricht]."))
                                                .build())
                                        .binding(true, () -> ConfigManager.CONFIG.msgChatEnabled, v -> ConfigManager.CONFIG.msgChatEnabled = v)
                                        .controller(BooleanControllerBuilder::create)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Clan messages"))
                                        .description(OptionDescription.createBuilder()
                                                .text(class_2561.method_43470("Durch diese Option werden Nachrichten im Zusammenhang mit einem Clan versteckt / angezeigt. Betroffene Nachrichten tragen den Tag [Clan]."))
                                                .build())
                                        .binding(true, () -> ConfigManager.CONFIG.clanChatEnabled, v -> ConfigManager.CONFIG.clanChatEnabled = v)
                                        .controller(BooleanControllerBuilder::create)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Friend messages"))
                                        .description(OptionDescription.createBuilder()
                                                .text(class_2561.method_43470("Durch diese Option werden Nachrichten bezüglich des Friend-Systems versteckt / angezeigt. Betroffene Nachrichten tragen den Tag [Freunde]."))
                                                .build())
                                        .binding(true, () -> ConfigManager.CONFIG.friendChatEnabled, v -> ConfigManager.CONFIG.friendChatEnabled = v)
                                        .controller(BooleanControllerBuilder::create)
                                        .build())
                                .build())
                        .build())


                .build()
                .generateScreen(parent);
    }
}
