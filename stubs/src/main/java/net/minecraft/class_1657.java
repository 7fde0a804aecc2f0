// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): hands, inventory, hunger, eating, combat state, game mode and the action bar.
package net.minecraft;

public class class_1657 {
    /**
     * Every food takes 32 ticks here; in Minecraft the time depends on the food.
     */
    private static final int EATING_TICKS = 32;

    private final class_1937 world;
    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();
    private final class_1799 offHandStack = class_1799.field_8037;
    private class_1268 activeHand;
    private int useTicks;
    private class_2561 actionBarMessage;

    public final class_1723 field_7498 = new class_1723();
    public class_1703 field_7512 = field_7498;
    public int field_6235;
    public float attackCooldownProgress = 1.0f;
    public boolean creative;
    public boolean spectator;

    public class_1657(class_1937 world) {
        this.world = world;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : offHandStack;
    }

    public class_1799 method_6047() {
        return inventory.method_5438(inventory.method_67532());
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public boolean method_6115() {
        return activeHand != null;
    }

    /**
     * baseTime is ignored; Minecraft computes this from ticks since the last attack.
     */
    public float method_7261(float baseTime) {
        return attackCooldownProgress;
    }

    public boolean method_68878() {
        return creative;
    }

    public boolean method_7325() {
        return spectator;
    }

    public class_1937 method_73183() {
        return world;
    }

    /** Only action-bar messages are kept, the last one, so that the host can show it. */
    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            actionBarMessage = message;
        }
    }

    public class_2561 getActionBarMessage() {
        return actionBarMessage;
    }

    void startUsing(class_1268 hand) {
        activeHand = hand;
        useTicks = 0;
    }

    /** The player's tick: a food held in use for 32 ticks is eaten, one item of the stack. */
    public void tick() {
        if (activeHand == null) {
            return;
        }
        class_1799 stack = method_5998(activeHand);
        class_4174 food = stack.method_58694(class_9334.field_50075);
        if (food == null) {
            activeHand = null;
        } else if (++useTicks >= EATING_TICKS) {
            hungerManager.eat(food.comp_2491());
            stack.decrement();
            activeHand = null;
        }
    }
}
