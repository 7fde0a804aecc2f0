/*
 * Checks each rule by building a new game for each case through slotEatenFrom: tick delay 1, food
 * level 15, the case's own setup, then three ticks to see whether eating started and from which
 * slot. Config changes made by a case carry over to the test's later cases, because only the
 * client is renewed. GameTest restores the config after each test.
 */
package deft.eat;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** The rules the jobs rest on: which food is chosen, when nothing is eaten, and config edge cases. */
class RulesTest extends GameTest {
    RulesTest() throws IOException {
    }

    @Test
    void foodChoice() throws Throwable {
        assertEquals(1, slotChosenToEat("0 minecraft:rotten_flesh", "1 minecraft:dried_kelp"), "never blacklisted");
        assertEquals(1, slotChosenToEat("0 minecraft:rabbit_stew", "1 minecraft:carrot"), "higher priority first");
        assertEquals(1, slotChosenToEat("0 minecraft:dried_kelp", "1 minecraft:rabbit_stew"), "then more nutrition");
        // Slots 0 to 8 win over the main inventory, even when the food there is better.
        assertEquals(4, slotChosenToEat("4 minecraft:dried_kelp", "20 minecraft:cooked_beef"), "hotbar first");
        AutoEatConfig.favoriteFoodType = "minecraft:dried_kelp";
        assertEquals(1, slotChosenToEat("0 minecraft:cooked_beef", "1 minecraft:dried_kelp"), "favourite first");
        AutoEatConfig.intelligentFoodSelection = false;
        // With selection off, the favourite set above is ignored and the first food slot is taken.
        assertEquals(0, slotChosenToEat("0 minecraft:cooked_beef", "1 minecraft:dried_kelp"), "no favourite");
    }

    @Test
    void nothingIsEatenWhen() throws Throwable {
        // 16 is the default threshold, so eating needs a food level below it.
        assertFalse(startsEating(() -> play("hunger 16")), "at the threshold");
        assertFalse(startsEating(() -> player().field_6235 = 5), "hurt");
        assertFalse(startsEating(() -> player().attackCooldownProgress = 0.5f), "attack cooling down");
        assertFalse(startsEating(() -> {
            class_2338 chest = new class_2338(0, 64, 1);
            player().method_73183().setBlockState(chest, new class_2680(new class_2281()));
            client().field_1765 = new class_3965(chest);
        }), "aiming at a chest");
        assertFalse(startsEating(() -> client().method_1507(new AutoEatConfigScreen(null))), "a screen open");
        assertFalse(startsEating(() -> player().creative = true), "creative");
        assertFalse(startsEating(() -> player().spectator = true), "spectator");
        AutoEatConfig.eatInCombat = true;
        // The hurt case passes here only because eatInCombat is now true.
        assertTrue(startsEating(() -> player().field_6235 = 5), "hurt, but eating in combat");
        assertFalse(startsEating(() -> AutoEatConfig.enableMod = false), "disabled");
    }

    @Test
    void configFileEdgeCases() throws Throwable {
        // An empty blacklist value leaves the default entries in place.
        Files.writeString(CONFIG, "blacklistedFoods=\n");
        AutoEatConfig.loadConfig();
        assertTrue(AutoEatConfig.blacklistedFoods.contains("minecraft:rotten_flesh"));

        Files.writeString(CONFIG, "hungerThreshold=twelve\n");
        assertDoesNotThrow(AutoEatConfig::loadConfig);
        // A value that is not a number keeps the default of 16 instead of throwing.
        assertEquals(16, AutoEatConfig.hungerThreshold);

        Files.writeString(CONFIG, "tickDelay=0\n");
        // slotEatenFrom sets a tick delay of 1, and then this load sets 0, so eating must still
        // start within three ticks.
        assertTrue(startsEating(AutoEatConfig::loadConfig), "a tick delay of 0 checks every tick");
    }

    @Test
    void settingsScreenWritesNothingOnSaveWithABadNumberNorOnCancel() throws Exception {
        byte[] before = Files.readAllBytes(CONFIG);
        // A bad tick delay keeps the screen open and writes nothing, even though a toggle was
        // clicked. Cancel then closes the screen without saving. The file bytes must match the
        // copy taken at the start.
        play("key J", "tick", "click Eat in Combat", "type Tick Delay=soon", "click Save Settings");
        assertInstanceOf(AutoEatConfigScreen.class, client().field_1755);
        play("type Hunger Threshold=5", "click Cancel");
        assertNull(client().field_1755);
        assertArrayEquals(before, Files.readAllBytes(CONFIG));
    }

    /** The slot eating starts from, in a new game at food level 15 with these "SLOT ID" stacks, or -1. */
    private static int slotChosenToEat(String... stacks) throws Throwable {
        return slotEatenFrom(() -> {
            for (String stack : stacks) {
                // Each stack string is given as "SLOT ID", as in "0 minecraft:bread".
                play("give " + stack);
            }
        });
    }

    /** Whether eating starts in a new game at food level 15 with bread in the hotbar, set up further. */
    private static boolean startsEating(Executable setUp) throws Throwable {
        return slotEatenFrom(() -> {
            // The bread is given before the setup runs, so a setup can change the conditions after
            // the food is in place.
            play("give 0 minecraft:bread");
            setUp.execute();
        }) != -1;
    }

    /** The slot eating starts from within three ticks, or -1; the eating is let finish. */
    private static int slotEatenFrom(Executable setUp) throws Throwable {
        // The delay is set before the new client is made, so the check runs on every tick.
        AutoEatConfig.tickDelay = 1;
        Main.newClient();
        play("hunger 15");
        setUp.execute();
        play("tick 3");
        if (!player().method_6115()) {
            return -1;
        }
        // The slot is read while eating is still going, because the selection changes back once
        // eating ends.
        int slot = selectedSlot();
        // 35 ticks are more than the 32 that eating takes, so the next case starts from a finished
        // meal.
        play("tick 35");
        return slot;
    }
}
