// Stand-in for Minecraft's ClientPlayerInteractionManager (intermediary class_636): using the held item, and slot clicks on the player's screen handler.
package net.minecraft;

public class class_636 {
    private static final int OUTSIDE = -999;
    private static final int FIRST_HOTBAR_SCREEN_SLOT = 36;

    /** A food in that hand starts being eaten while the player is hungry; anything else passes. */
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (stack.method_58694(class_9334.field_50075) == null
                || player.method_7344().method_7586() >= class_1702.MAX_FOOD_LEVEL) {
            return class_1269.PASS;
        }
        player.startUsing(hand);
        return class_1269.CONSUME;
    }

    /**
     * A PICKUP click: outside the window drops the cursor stack; on a slot, the cursor stack and
     * the slot's stack change places. Screen slots 9-35 are inventory slots 9-35, 36-44 the hotbar.
     */
    public void method_2906(int syncId, int slot, int button, class_1713 actionType, class_1657 player) {
        // This stub ignores syncId, button and actionType and treats every click as a swap; the
        // game handles each action type.
        class_1703 handler = player.field_7498;
        if (slot == OUTSIDE) {
            handler.cursorStack = class_1799.field_8037;
            return;
        }
        int inventorySlot = slot >= FIRST_HOTBAR_SCREEN_SLOT ? slot - FIRST_HOTBAR_SCREEN_SLOT : slot;
        class_1661 inventory = player.method_31548();
        class_1799 taken = inventory.method_5438(inventorySlot);
        inventory.setStack(inventorySlot, handler.cursorStack);
        handler.cursorStack = taken;
    }
}
