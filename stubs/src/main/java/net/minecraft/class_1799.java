// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item and a count.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1792.AIR, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** An empty stack holds air, whatever it held before. */
    public class_1792 method_7909() {
        return method_7960() ? class_1792.AIR : item;
    }

    public boolean method_7960() {
        return item == class_1792.AIR || count <= 0;
    }

    public int getCount() {
        return count;
    }

    void decrement() {
        count--;
    }

    public class_1799 method_7972() {
        return new class_1799(item, count);
    }

    public static boolean method_7984(class_1799 left, class_1799 right) {
        return left.method_7909() == right.method_7909();
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9334<T> type) {
        // Any component type but food gives null in this stub, unlike Minecraft, which returns the
        // stack's own value.
        return type == class_9334.field_50075 ? (T) method_7909().food : null;
    }
}
