/*
 * Logs a startup message when the common initializer runs, and exposes the shared logger that the
 * config code writes through.
 */
package deft.eat;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeftAutoEatMod implements ModInitializer {
    public static final String MOD_ID = "deft-auto-eat-mod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Deft Auto Eat Mod");
    }
}
