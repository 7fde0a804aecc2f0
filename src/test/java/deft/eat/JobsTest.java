/*
 * Drives the mod end to end through text commands (give, hunger, tick, key, click, type), then
 * checks the player, inventory, open screen and config file. Each test starts from the new client
 * and restored config that GameTest provides. The last test checks packaging instead: every
 * entrypoint named in fabric.mod.json must load, and each client mixin must inject only into
 * method names that class_636 declares.
 */
package deft.eat;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_332;
import net.minecraft.class_636;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;

/** One test for each job of the mod, through the mod as the stand-in game loads and plays it. */
class JobsTest extends GameTest {
    JobsTest() throws IOException {
    }

    @Test
    void loadWritesTheDefaultConfigOnAFirstRun() throws IOException {
        Properties saved = savedConfig();
        assertEquals("16", saved.getProperty("hungerThreshold"));
        assertEquals("20", saved.getProperty("tickDelay"));
        assertEquals("true", saved.getProperty("toggleEnabled"));
        // Properties escapes ':' in keys when it stores them, and getProperty takes the key
        // unescaped.
        assertEquals("90", saved.getProperty("priority.minecraft:cooked_beef"));
        assertTrue(saved.getProperty("blacklistedFoods").contains("minecraft:rotten_flesh"));
    }

    @Test
    void configFileEditedByHandIsReadAndWhatIsSavedLoadsBackTheSame() throws IOException {
        // Every field gets a non-default value, but only carrot has a priority line, so the
        // cooked_beef priority of 90 checked below must survive from before the load. The key
        // escapes its colon as Properties would.
        Files.writeString(CONFIG, String.join("\n", "hungerThreshold=12", "enableMod=false", "eatInCombat=true",
                "tickDelay=5", "toggleEnabled=false", "intelligentFoodSelection=false",
                "favoriteFoodType=minecraft:bread", "blacklistedFoods=minecraft:apple,minecraft:carrot",
                "priority.minecraft\\:carrot=95"));
        // The same checks run twice: once after reading the hand-edited file, and once after a
        // save and reload.
        Runnable readAsWritten = () -> {
            assertEquals(List.of(12, 5), List.of(AutoEatConfig.hungerThreshold, AutoEatConfig.tickDelay));
            assertEquals(List.of(false, true, false, false), List.of(AutoEatConfig.enableMod,
                    AutoEatConfig.eatInCombat, AutoEatConfig.toggleEnabled, AutoEatConfig.intelligentFoodSelection));
            assertEquals("minecraft:bread", AutoEatConfig.favoriteFoodType);
            assertEquals(Set.of("minecraft:apple", "minecraft:carrot"), AutoEatConfig.blacklistedFoods);
            assertEquals(95, AutoEatConfig.foodPriority.get("minecraft:carrot"));
            assertEquals(90, AutoEatConfig.foodPriority.get("minecraft:cooked_beef"));
        };
        AutoEatConfig.loadConfig();
        readAsWritten.run();

        AutoEatConfig.saveConfig();
        // The fields are scrambled after saving, so the second load must restore each of them from
        // disk. Removing carrot proves its 95 was saved.
        AutoEatConfig.hungerThreshold = 3;
        AutoEatConfig.favoriteFoodType = "";
        AutoEatConfig.blacklistedFoods.clear();
        AutoEatConfig.foodPriority.remove("minecraft:carrot");
        AutoEatConfig.loadConfig();
        readAsWritten.run();
    }

    @Test
    void eatsTheBestHotbarFoodAndSelectsThePlayersSlotAgain() throws InterruptedException {
        // A full main inventory and an item in slot 8, which eating from another slot leaves alone.
        for (int slot = 8; slot <= 35; slot++) {
            play("give " + slot + " minecraft:stone");
        }
        // Slot 0 holds rotten flesh, which is blacklisted. Slot 5 holds cooked beef, whose
        // priority of 90 beats the bread in slot 2. With the default tick delay of 20, the check
        // runs within these ticks.
        play("hunger 8", "give 0 minecraft:rotten_flesh 4", "give 2 minecraft:bread 3",
                "give 5 minecraft:cooked_beef 2", "tick 20");
        assertEquals(5, selectedSlot());
        assertTrue(AutoEatManager.shouldSimulateContinuousUse());

        // 32 ticks eat one item. That beef took the food level from 8 to 16, the default
        // threshold, so the second beef is left uneaten.
        play("tick 60");
        assertEquals(16, player().method_7344().method_7586());
        assertEquals(List.of(4, 3, 1), List.of(stack(0).getCount(), stack(2).getCount(), stack(5).getCount()));
        // Slot 0 was selected before eating and is selected again after it.
        assertEquals(0, selectedSlot());
        assertFalse(AutoEatManager.shouldSimulateContinuousUse());

        play("tick 40");
        assertEquals("Stone", itemName(8));
    }

    @Test
    void movesMainInventoryFoodToSlot8EatsItAndRunsTheSlot8Restoration() throws InterruptedException {
        // A full hotbar leaves bread in slot 20 as the only food.
        for (int slot = 0; slot <= 8; slot++) {
            play("give " + slot + " minecraft:stone");
        }
        play("hunger 11", "give 20 minecraft:bread 2", "tick 30");
        // The bread has been swapped into slot 8, and slot 8's stone has gone to slot 20.
        assertEquals(List.of("Bread", "Stone"), List.of(itemName(8), itemName(20)));

        // Bread took the food level from 11 to 16, so one of the two breads is eaten.
        play("tick 160");
        assertEquals(16, player().method_7344().method_7586());
        assertEquals(0, selectedSlot());
        // The restoration takes what is left in slot 8 to the first empty inventory slot and puts the
        // slot's own item back.
        assertEquals(List.of("Bread", 1), List.of(itemName(9), stack(9).getCount()));
        // The stone went back from slot 20 to slot 8, leaving slot 20 empty. The leftover bread
        // went to slot 9, which is the first empty slot.
        assertEquals(List.of("Stone", true), List.of(itemName(8), stack(20).method_7960()));
    }

    @Test
    void toggleKeyTurnsAutoEatOffSavesItAndNothingIsEaten() throws Exception {
        // The key press is only seen on a tick, because method_1436 hands out presses one at a
        // time when asked.
        play("key H", "tick");
        assertEquals("Deft Auto Eat disabled", player().getActionBarMessage().getString());
        // Toggling saves the setting at once, without a trip through the settings screen.
        assertEquals("false", savedConfig().getProperty("toggleEnabled"));

        play("hunger 8", "give 0 minecraft:bread", "tick 25");
        // Even below the threshold with bread in the hotbar, nothing starts and the bread count
        // stays 1.
        assertFalse(player().method_6115());
        assertEquals(1, stack(0).getCount());

        play("hunger 20", "key H", "tick");
        assertEquals("Deft Auto Eat enabled", player().getActionBarMessage().getString());
    }

    @Test
    void settingsKeyOpensTheScreenAndEscapeReturns() throws InterruptedException {
        play("key J", "tick");
        assertInstanceOf(AutoEatConfigScreen.class, client().field_1755);
        assertEquals("Opening Deft Auto Eat settings...", player().getActionBarMessage().getString());

        play("key ESCAPE");
        // Escape clears the client's open-screen field, which the key J press had set to the
        // settings screen.
        assertNull(client().field_1755);
    }

    @Test
    void settingsScreenShowsTheSettingsAndSaveWritesThem() throws Exception {
        play("key J", "tick");
        String shown = render();
        for (String text : List.of("Deft Auto Eat Configuration", "Enable Deft Auto Eat: Enabled",
                "Eat in Combat: Disabled", "Intelligent Food Selection: Enabled", "Favorite Food: None",
                "Hunger Threshold (1-20):", ") 16", "Tick Delay (ms):", ") 20", "Save Settings", "Cancel")) {
            assertTrue(shown.contains(text), text);
        }

        play("click Eat in Combat", "click Favorite Food");
        // Clicking a button changes the live config straight away, before Save. One Favorite Food
        // click moves from None to minecraft:golden_apple, and the screen shows that item's
        // display name.
        assertTrue(AutoEatConfig.eatInCombat);
        assertEquals("minecraft:golden_apple", AutoEatConfig.favoriteFoodType);
        assertTrue(render().contains("Favorite Food: Golden Apple"));

        // Save closes the screen and writes both the typed threshold and the earlier click on the
        // combat setting.
        play("type Hunger Threshold=12", "click Save Settings");
        assertNull(client().field_1755);
        Properties saved = savedConfig();
        assertEquals(List.of("12", "true"), List.of(saved.getProperty("hungerThreshold"), saved.getProperty("eatInCombat")));
    }

    @Test
    void mixinsFileNamesAMixinWhoseInjectionsTargetMethodsOfTheInteractionManager() throws Exception {
        JsonObject mod = resource("fabric.mod.json");
        for (String kind : List.of("main", "client")) {
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                // Class.forName throws if a named entrypoint class is missing, which fails the
                // test.
                Class.forName(name.getAsString());
            }
        }
        // Only the first mixins config listed is read.
        JsonObject mixins = resource(mod.getAsJsonArray("mixins").get(0).getAsString());
        for (JsonElement name : mixins.getAsJsonArray("client")) {
            Class<?> mixin = Class.forName(mixins.get("package").getAsString() + "." + name.getAsString());
            List<String> injected = new ArrayList<>();
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject != null) {
                    injected.addAll(List.of(inject.method()));
                }
            }
            // Each mixin must have at least one @Inject handler.
            assertFalse(injected.isEmpty());
            // Targets are compared with plain declared method names, so a target written with a
            // descriptor would not match.
            assertTrue(Arrays.stream(class_636.class.getDeclaredMethods()).map(Method::getName).toList().containsAll(injected),
                    injected.toString());
        }
    }

    private static String itemName(int slot) {
        // An empty slot gives "Air", because an empty stack reports the air item.
        return stack(slot).method_7909().method_63680().getString();
    }

    private static String render() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The screen draws into a context that prints to a stream. The captured text is what the
        // assertions search. The other arguments are zeros.
        client().field_1755.method_25394(new class_332(new PrintStream(out, true, UTF_8)), 0, 0, 0);
        return out.toString(UTF_8);
    }

    private static JsonObject resource(String name) throws IOException {
        // A missing resource gives null from getResourceAsStream, and InputStreamReader then
        // throws NullPointerException.
        try (Reader reader = new InputStreamReader(JobsTest.class.getClassLoader().getResourceAsStream(name), UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
