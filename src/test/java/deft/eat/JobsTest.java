package deft.eat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Properties;

import org.junit.jupiter.api.Test;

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
        assertEquals("90", saved.getProperty("priority.minecraft:cooked_beef"));
        assertTrue(saved.getProperty("blacklistedFoods").contains("minecraft:rotten_flesh"));
    }

    @Test
    void toggleKeyTurnsAutoEatOffSavesItAndNothingIsEaten() throws Exception {
        play("key H", "tick");
        assertEquals("Deft Auto Eat disabled", player().getActionBarMessage().getString());
        assertEquals("false", savedConfig().getProperty("toggleEnabled"));

        play("hunger 8", "give 0 minecraft:bread", "tick 25");
        assertFalse(player().method_6115());
        assertEquals(1, stack(0).getCount());

        play("hunger 20", "key H", "tick");
        assertEquals("Deft Auto Eat enabled", player().getActionBarMessage().getString());
    }
}
