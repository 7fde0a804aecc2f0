// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): slots 0-8 the hotbar, 9-35 the main inventory, and the selected hotbar slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    /**
     * Only 36 slots here; Minecraft's inventory also indexes armor and off hand.
     */
    private final class_1799[] stacks = new class_1799[36];
    private int selectedSlot;

    public class_1661() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public void setStack(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    public int method_67532() {
        return selectedSlot;
    }

    public void method_61496(int slot) {
        selectedSlot = slot;
    }
}
