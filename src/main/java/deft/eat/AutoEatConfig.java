/*
 * Holds the auto-eat settings as mutable static fields, seeded with defaults by the static block,
 * and persists them to a properties file. loadConfig overlays values from that file onto the
 * current fields, or writes a default file when none exists. saveConfig writes every field back,
 * and toggleAutoEat flips one flag and saves immediately. The two lookup methods turn an item into
 * its identifier string and check it against the blacklist and the priority map kept here.
 */
package deft.eat;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Configuration for the auto-eat system
 */
@Environment(EnvType.CLIENT)
public class AutoEatConfig {
    /**
     * A relative path, resolved against the process's working directory, so where the file lands
     * depends on where the game is launched from.
     */
    private static final String CONFIG_FILE = "config/deft-auto-eat-mod.properties";
    
    // Configuration values
    public static int hungerThreshold = 16;
    public static boolean enableMod = true;
    public static boolean eatInCombat = false;
    public static int tickDelay = 20;
    public static boolean toggleEnabled = true;
    
    // Intelligent food selection values
    public static boolean intelligentFoodSelection = true;
    public static String favoriteFoodType = ""; // Empty means no favorite
    /**
     * Holds full identifier strings such as "minecraft:spider_eye"; isFoodBlacklisted matches them
     * exactly against the identifier's string form, so entries must include the namespace.
     */
    public static Set<String> blacklistedFoods = new HashSet<>();
    /**
     * Maps an identifier string to a score, where higher is better; identifiers absent from the
     * map score 0 in getFoodPriority.
     */
    public static Map<String, Integer> foodPriority = new HashMap<>();
    
    static {
        // Default blacklisted foods
        blacklistedFoods.add("minecraft:rotten_flesh");
        blacklistedFoods.add("minecraft:spider_eye");
        blacklistedFoods.add("minecraft:poisonous_potato");
        blacklistedFoods.add("minecraft:pufferfish");
        blacklistedFoods.add("minecraft:chicken");
        
        // Default food priorities
        foodPriority.put("minecraft:golden_apple", 100);
        foodPriority.put("minecraft:enchanted_golden_apple", 100);
        foodPriority.put("minecraft:cooked_beef", 90);
        foodPriority.put("minecraft:cooked_porkchop", 90);
        foodPriority.put("minecraft:cooked_mutton", 85);
        foodPriority.put("minecraft:cooked_chicken", 80);
        foodPriority.put("minecraft:cooked_salmon", 75);
        foodPriority.put("minecraft:cooked_cod", 70);
        foodPriority.put("minecraft:bread", 60);
        foodPriority.put("minecraft:baked_potato", 55);
        foodPriority.put("minecraft:carrot", 40);
        foodPriority.put("minecraft:potato", 35);
        foodPriority.put("minecraft:apple", 30);
    }
    
    /**
     * Load configuration from file
     */
    public static void loadConfig() {
        Path configPath = Paths.get(CONFIG_FILE);
        
        // A missing file is not an error: the defaults are written out so an editable file exists,
        // and nothing is read on this call.
        if (!Files.exists(configPath)) {
            saveConfig(); // Create default config
            return;
        }
        
        try {
            Properties props = new Properties();
            try (InputStream input = Files.newInputStream(configPath)) {
                props.load(input);
                
                // The getProperty defaults keep absent keys at the shipped values. A present but
                // non-numeric value throws NumberFormatException, which ends loading at that key;
                // fields assigned before it keep their new values and later ones stay unchanged.
                hungerThreshold = Integer.parseInt(props.getProperty("hungerThreshold", "16"));
                enableMod = Boolean.parseBoolean(props.getProperty("enableMod", "true"));
                eatInCombat = Boolean.parseBoolean(props.getProperty("eatInCombat", "false"));
                tickDelay = Integer.parseInt(props.getProperty("tickDelay", "20"));
                toggleEnabled = Boolean.parseBoolean(props.getProperty("toggleEnabled", "true"));
                
                // Load food selection properties
                intelligentFoodSelection = Boolean.parseBoolean(props.getProperty("intelligentFoodSelection", "true"));
                favoriteFoodType = props.getProperty("favoriteFoodType", "");
                
                // Load blacklisted foods
                String blacklistedStr = props.getProperty("blacklistedFoods", "");
                // An absent or empty blacklistedFoods value leaves the current set in place, which
                // is the defaults on first load, so an empty value keeps the defaults rather than
                // clearing them. Otherwise the set is replaced by the comma-split entries.
                if (!blacklistedStr.isEmpty()) {
                    blacklistedFoods.clear();
                    blacklistedFoods.addAll(Arrays.asList(blacklistedStr.split(",")));
                }
                
                // Load food priorities
                for (String key : props.stringPropertyNames()) {
                    // saveConfig writes priorities as "priority.<id>". For example,
                    // "priority.minecraft:bread" with value 60 gives foodId "minecraft:bread" and
                    // priority 60. Entries are put onto the existing map without clearing it, so
                    // defaults not named in the file stay.
                    if (key.startsWith("priority.")) {
                        String foodId = key.substring(9); // Remove "priority." prefix
                        int priority = Integer.parseInt(props.getProperty(key, "0"));
                        foodPriority.put(foodId, priority);
                    }
                }
                
                DeftAutoEatMod.LOGGER.info("Loaded auto-eat configuration");
            }
        } catch (Exception e) {
            DeftAutoEatMod.LOGGER.error("Failed to load config, using defaults", e);
        }
    }
    
    /**
     * Save configuration to file
     */
    public static void saveConfig() {
        Path configPath = Paths.get(CONFIG_FILE);
        
        try {
            Files.createDirectories(configPath.getParent());
            
            Properties props = new Properties();
            props.setProperty("hungerThreshold", String.valueOf(hungerThreshold));
            props.setProperty("enableMod", String.valueOf(enableMod));
            props.setProperty("eatInCombat", String.valueOf(eatInCombat));
            props.setProperty("tickDelay", String.valueOf(tickDelay));
            props.setProperty("toggleEnabled", String.valueOf(toggleEnabled));
            
            // Save food selection properties
            props.setProperty("intelligentFoodSelection", String.valueOf(intelligentFoodSelection));
            props.setProperty("favoriteFoodType", favoriteFoodType);
            
            // Save blacklisted foods
            props.setProperty("blacklistedFoods", String.join(",", blacklistedFoods));
            
            // Save food priorities
            for (Map.Entry<String, Integer> entry : foodPriority.entrySet()) {
                props.setProperty("priority." + entry.getKey(), String.valueOf(entry.getValue()));
            }
            
            // newOutputStream with no options truncates an existing file, so every save rewrites
            // the whole file from the in-memory fields.
            try (OutputStream output = Files.newOutputStream(configPath)) {
                props.store(output, "Deft Auto Eat Mod Configuration");
            }
            
            DeftAutoEatMod.LOGGER.info("Saved auto-eat configuration");
        } catch (Exception e) {
            DeftAutoEatMod.LOGGER.error("Failed to save config", e);
        }
    }
    
    /**
     * Check if a food item is blacklisted
     */
    public static boolean isFoodBlacklisted(class_1792 item) {
        // Converts the item through class_7923.field_41178.method_10221 and compares the resulting
        // identifier's string form, for example "minecraft:spider_eye", against the set.
        class_2960 id = class_7923.field_41178.method_10221(item);
        return blacklistedFoods.contains(id.toString());
    }
    
    /**
     * Get priority for a food item (higher = better)
     */
    public static int getFoodPriority(class_1792 item) {
        class_2960 id = class_7923.field_41178.method_10221(item);
        return foodPriority.getOrDefault(id.toString(), 0);
    }
    
    /**
     * Toggle the auto-eat feature
     */
    public static void toggleAutoEat() {
        toggleEnabled = !toggleEnabled;
        // Saving right away makes the flipped flag survive a restart without going through the
        // settings screen.
        saveConfig();
        DeftAutoEatMod.LOGGER.info("Auto-eat toggled: " + (toggleEnabled ? "ON" : "OFF"));
    }
}
