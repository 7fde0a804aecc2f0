// Stand-in for Minecraft's KeyBinding (intermediary class_304): a key, its presses not yet handled, and whether it is held.
package net.minecraft;

public class class_304 {
    private final int code;
    private int timesPressed;
    private boolean pressed;

    /**
     * Only the key code is kept, unlike Minecraft's binding.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
    }

    /** True once for each press, which it consumes. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    public void press(int code) {
        if (code == this.code) {
            timesPressed++;
        }
    }

    public static final class class_11900 {
        private final class_2960 id;

        private class_11900(class_2960 id) {
            this.id = id;
        }

        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
