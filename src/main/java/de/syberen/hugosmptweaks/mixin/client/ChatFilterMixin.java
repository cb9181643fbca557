/*
 * Hides chat messages on HugoSMP by cancelling the injected chat method at its start. The message
 * is flattened to plain text and tested against four tag rules. A message with none of the tags
 * counts as public chat and is dropped when public chat is off. A tagged message is dropped when
 * the switch for its tag is off. On any other server, messages pass untouched.
 */
package de.syberen.hugosmptweaks.mixin.client;

import de.syberen.hugosmptweaks.ChatFilterRule;
import de.syberen.hugosmptweaks.ConfigManager;
import de.syberen.hugosmptweaks.ServerCheck;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_338.class)
public class ChatFilterMixin {
    /**
     * The rules read CONFIG through suppliers, so a toggle change applies to the next message.
     */
    public ChatFilterRule[] RULES = new ChatFilterRule[]{
            new ChatFilterRule("[HugoSMP]", () -> ConfigManager.CONFIG.systemChatEnabled),
            new ChatFilterRule("[Nachricht]", () -> ConfigManager.CONFIG.msgChatEnabled),
            new ChatFilterRule("[Freunde]", () -> ConfigManager.CONFIG.friendChatEnabled),
            new ChatFilterRule("[Clan]", () -> ConfigManager.CONFIG.clanChatEnabled)
    };

    /**
     * A message counts as public only when it contains none of the tags. A match anywhere in the
     * text makes it non-public.
     */
    public boolean isPublicChat(ChatFilterRule[] rules, String messageText) {
        for (ChatFilterRule currentRule : rules) {
            if (messageText.contains(currentRule.triggerText)) {
                return false;
            }
        }
        return true;
    }

    @Inject(method = "method_1812(Lnet/minecraft/class_2561;)V", at = @At("HEAD"), cancellable = true)
    private void filterChat(class_2561 message, CallbackInfo ci) {
        if (!ServerCheck.isHugoSMP()) {
            return;
        }
        String messageText = message.getString();
        System.out.println(messageText); // Debugging line to print the message text
        if (isPublicChat(RULES, messageText)) {
            if (ConfigManager.CONFIG.publicChatEnabled) {
                return;
            } else {
                ci.cancel();
            }
        }
        // A message carrying several tags is dropped if any of their switches is off. For example,
        // "[Clan] ... [Freunde]" with clan on and friends off is cancelled.
        for (ChatFilterRule currentRule : RULES) {
            if (!currentRule.isEnabled()) {
                if (messageText.contains(currentRule.triggerText)) {
                    ci.cancel();
                }
            }
        }
    }
}
