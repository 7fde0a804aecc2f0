// Stand-in for Minecraft's DataComponentTypes (intermediary class_9334): its FOOD entry; each entry is its own typed key (the game's class_9331, which the mod never names).
package net.minecraft;

public final class class_9334<T> {
    public static final class_9334<class_4174> field_50075 = new class_9334<>();

    private class_9334() {
    }
}
