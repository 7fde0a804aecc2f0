// Stand-in for Minecraft's Registries (intermediary class_7923): its ITEM registry, holding air, stone and the foods.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923 {
    public static final class_7923 field_41178 = new class_7923();

    private final Map<class_2960, class_1792> items = new HashMap<>();
    private final Map<class_1792, class_2960> ids = new HashMap<>();

    /**
     * Holds only air, stone and these foods, far fewer than the game's item registry, and each
     * food component carries nutrition only, with no saturation.
     */
    private class_7923() {
        register("air", class_1792.AIR);
        register("stone", new class_1792("Stone", null));
        food("apple", "Apple", 4);
        food("baked_potato", "Baked Potato", 5);
        food("beetroot", "Beetroot", 1);
        food("beetroot_soup", "Beetroot Soup", 6);
        food("bread", "Bread", 5);
        food("carrot", "Carrot", 3);
        food("chicken", "Raw Chicken", 2);
        food("cod", "Raw Cod", 2);
        food("cooked_beef", "Steak", 8);
        food("cooked_chicken", "Cooked Chicken", 6);
        food("cooked_cod", "Cooked Cod", 5);
        food("cooked_mutton", "Cooked Mutton", 6);
        food("cooked_porkchop", "Cooked Porkchop", 8);
        food("cooked_salmon", "Cooked Salmon", 6);
        food("dried_kelp", "Dried Kelp", 1);
        food("enchanted_golden_apple", "Enchanted Golden Apple", 4);
        food("glow_berries", "Glow Berries", 2);
        food("golden_apple", "Golden Apple", 4);
        food("melon_slice", "Melon Slice", 2);
        food("mushroom_stew", "Mushroom Stew", 6);
        food("mutton", "Raw Mutton", 2);
        food("porkchop", "Raw Porkchop", 3);
        food("potato", "Potato", 1);
        food("poisonous_potato", "Poisonous Potato", 2);
        food("pufferfish", "Pufferfish", 1);
        food("rabbit_stew", "Rabbit Stew", 10);
        food("rotten_flesh", "Rotten Flesh", 4);
        food("salmon", "Raw Salmon", 2);
        food("spider_eye", "Spider Eye", 2);
        food("suspicious_stew", "Suspicious Stew", 6);
        food("sweet_berries", "Sweet Berries", 2);
        food("tropical_fish", "Tropical Fish", 1);
    }

    private void food(String path, String name, int nutrition) {
        register(path, new class_1792(name, new class_4174(nutrition)));
    }

    private void register(String path, class_1792 item) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        items.put(id, item);
        ids.put(item, id);
    }

    /**
     * An unregistered item gives null here, where the game's defaulted item registry gives the air
     * id.
     */
    public class_2960 method_10221(class_1792 item) {
        return ids.get(item);
    }

    public boolean method_10250(class_2960 id) {
        return items.containsKey(id);
    }

    /** Air when the registry holds no such id. */
    public class_1792 method_63535(class_2960 id) {
        return items.getOrDefault(id, class_1792.AIR);
    }
}
