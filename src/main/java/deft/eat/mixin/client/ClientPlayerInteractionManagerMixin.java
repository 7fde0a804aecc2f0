/*
 * Two handlers wrap method_2919 of class_636, one at its start and one at each return, and write a
 * debug log line. They log only when the hand is class_1268.field_5808, method_7960 is false for
 * the held stack, and the stack has a class_9334.field_50075 component. Each handler reads the
 * stack again, so the second sees the stack as it is after the call. Neither changes the arguments
 * or the result.
 */
package deft.eat.mixin.client;

import deft.eat.DeftAutoEatMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_4174;
import net.minecraft.class_636;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin for ClientPlayerInteractionManager
 * Logs main-hand food item interactions and their results for debugging
 */
@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {
    
    /**
     * At HEAD no return value exists yet, so only the item name and hand are logged.
     */
    @Inject(method = "method_2919", at = @At("HEAD"))
    private void onInteractItemStart(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (hand == class_1268.field_5808) {
            class_1799 stack = player.method_5998(hand);
            if (!stack.method_7960()) {
                class_4174 foodComponent = stack.method_58694(class_9334.field_50075);
                if (foodComponent != null) {
                    // The message string is built before debug is called, even when debug logging
                    // is off.
                    DeftAutoEatMod.LOGGER.debug("Multiplayer food interaction: " + 
                        stack.method_7909().method_63680().getString() + " in " + hand);
                }
            }
        }
    }
    
    /**
     * RETURN fires at each return point of method_2919, with cir holding that call's result.
     */
    @Inject(method = "method_2919", at = @At("RETURN"))
    private void onInteractItemReturn(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (hand == class_1268.field_5808) {
            // If method_7960 is true for the stack after the call, no result is logged.
            class_1799 stack = player.method_5998(hand);
            if (!stack.method_7960()) {
                class_4174 foodComponent = stack.method_58694(class_9334.field_50075);
                if (foodComponent != null) {
                    class_1269 result = cir.getReturnValue();
                    DeftAutoEatMod.LOGGER.debug("Multiplayer food interaction result: " + 
                        result + " for " + stack.method_7909().method_63680().getString());
                }
            }
        }
    }
}
