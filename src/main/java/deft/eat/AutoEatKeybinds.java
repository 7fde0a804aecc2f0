package deft.eat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Keybind handler for auto-eat functionality
 */
@Environment(EnvType.CLIENT)
public class AutoEatKeybinds implements ClientTickEvents.EndTick {
    
    private static class_304 toggleAutoEatKey;
    private static class_304 openSettingsKey;
    
    // Custom category for our keybinds
    private static final class_304.class_11900 DEFT_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("deft-auto-eat-mod", "auto_eat"));
    
    public static void initialize() {
        // Toggle auto-eat on/off
        toggleAutoEatKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.deft-auto-eat.toggle",        // Translation key
                class_3675.class_307.field_1668,   // Key type
                GLFW.GLFW_KEY_H,                   // Default key: H
                DEFT_CATEGORY                      // Use our custom category
        ));
        
        // Open settings screen
        openSettingsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.deft-auto-eat.settings",      // Translation key
                class_3675.class_307.field_1668,   // Key type
                GLFW.GLFW_KEY_J,                   // Default key: J
                DEFT_CATEGORY                      // Use our custom category
        ));
        
        // Register the tick event
        ClientTickEvents.END_CLIENT_TICK.register(new AutoEatKeybinds());
    }
    
    @Override
    public void onEndTick(class_310 client) {
        // Handle toggle auto-eat
        if (toggleAutoEatKey.method_1436()) {
            AutoEatConfig.toggleAutoEat();
            
            // Show feedback to player
            if (client.field_1724 != null) {
                String status = AutoEatConfig.toggleEnabled ? "enabled" : "disabled";
                client.field_1724.method_7353(
                        class_2561.method_43470("Deft Auto Eat " + status), 
                        true // Show in action bar
                );
            }
        }
        
        // Handle open settings
        if (openSettingsKey.method_1436()) {
            // Settings open only in a world; the current screen becomes the parent to return to on
            // close.
            if (client.field_1724 != null) {
                // Open the config screen
                client.method_1507(new AutoEatConfigScreen(client.field_1755));
                
                // Show feedback
                client.field_1724.method_7353(
                        class_2561.method_43470("Opening Deft Auto Eat settings..."), 
                        true
                );
            }
        }
    }
}
