/*
 * Gives each test class a game with the mod loaded and a config on disk, and keeps tests from
 * leaking settings into each other. The static block runs once per JVM, on first use of any
 * subclass. The instance fields snapshot the config fields and file each time JUnit builds a test
 * instance, which by default is once per test method. A new client comes before each test and the
 * snapshot is written back after it. The static helpers reach the current client, player and
 * inventory through class_310.method_1551().
 */
package deft.eat;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod once, on a first run, as the stand-in game does; gives each test a new client;
 * and puts AutoEatConfig's fields and the config file back as the test found them.
 */
abstract class GameTest {
    static final Path CONFIG = Path.of("config/deft-auto-eat-mod.properties");

    static {
        try {
            // Deleting the file first makes loadMods meet a first run, which writes the default
            // config that JobsTest.loadWritesTheDefaultConfigOnAFirstRun reads.
            Files.deleteIfExists(CONFIG);
            Main.loadMods();
        } catch (Exception e) {
            // A failure here fails class initialisation, so each later use of the class throws
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    private final int hungerThreshold = AutoEatConfig.hungerThreshold;
    private final int tickDelay = AutoEatConfig.tickDelay;
    private final boolean enableMod = AutoEatConfig.enableMod;
    private final boolean eatInCombat = AutoEatConfig.eatInCombat;
    private final boolean toggleEnabled = AutoEatConfig.toggleEnabled;
    private final boolean intelligentFoodSelection = AutoEatConfig.intelligentFoodSelection;
    private final String favoriteFoodType = AutoEatConfig.favoriteFoodType;
    /**
     * Copied because putConfigBack clears the live set, which would otherwise empty this snapshot
     * as well.
     */
    private final Set<String> blacklistedFoods = new HashSet<>(AutoEatConfig.blacklistedFoods);
    private final Map<String, Integer> foodPriority = new HashMap<>(AutoEatConfig.foodPriority);
    /**
     * This line is why this constructor, and each subclass constructor, must declare IOException.
     */
    private final byte[] configFile = Files.readAllBytes(CONFIG);

    GameTest() throws IOException {
    }

    @BeforeEach
    void newClient() {
        Main.newClient();
    }

    @AfterEach
    void putConfigBack() throws IOException {
        AutoEatConfig.hungerThreshold = hungerThreshold;
        AutoEatConfig.tickDelay = tickDelay;
        AutoEatConfig.enableMod = enableMod;
        AutoEatConfig.eatInCombat = eatInCombat;
        AutoEatConfig.toggleEnabled = toggleEnabled;
        AutoEatConfig.intelligentFoodSelection = intelligentFoodSelection;
        AutoEatConfig.favoriteFoodType = favoriteFoodType;
        // The collection is refilled rather than replaced, so anything holding the same collection
        // sees the restored entries.
        AutoEatConfig.blacklistedFoods.clear();
        AutoEatConfig.blacklistedFoods.addAll(blacklistedFoods);
        AutoEatConfig.foodPriority.clear();
        AutoEatConfig.foodPriority.putAll(foodPriority);
        Files.write(CONFIG, configFile);
    }

    /** Runs the stand-in game's commands, as typed into its standard input. */
    static void play(String... commands) throws InterruptedException {
        for (String command : commands) {
            Main.run(command);
        }
    }

    static class_310 client() {
        return class_310.method_1551();
    }

    static class_746 player() {
        return client().field_1724;
    }

    static int selectedSlot() {
        return player().method_31548().method_67532();
    }

    static class_1799 stack(int slot) {
        return player().method_31548().method_5438(slot);
    }

    /**
     * Parses the file itself, so a test checks what was written to disk rather than the fields.
     */
    static Properties savedConfig() throws IOException {
        Properties saved = new Properties();
        saved.load(new StringReader(Files.readString(CONFIG)));
        return saved;
    }
}
