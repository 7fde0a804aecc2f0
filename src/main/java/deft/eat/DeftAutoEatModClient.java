package deft.eat;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Client-side entry point for the auto-eat system
 */
@Environment(EnvType.CLIENT)
public class DeftAutoEatModClient implements ClientModInitializer {
    
    @Override
    public void onInitializeClient() {
        // Load configuration on startup
        AutoEatConfig.loadConfig();
        
        // Register the auto-eat manager
        ClientTickEvents.END_CLIENT_TICK.register(new AutoEatManager());
        
        // Initialize keybinds (H to toggle, J to open settings)
        AutoEatKeybinds.initialize();
        
        DeftAutoEatMod.LOGGER.info("Auto-eat system initialized with keybinds");
    }
}
