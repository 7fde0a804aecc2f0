// Stand-in for Minecraft's CyclingButtonWidget (intermediary class_5676): a button that steps through its values, "Label: value".
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_339 {
    private final List<T> values;
    private final Function<T, class_2561> valueText;
    private final class_5678<T> callback;
    private int index;

    private class_5676(int x, int y, int width, int height, class_2561 label, class_5677<T> builder,
            class_5678<T> callback) {
        super(x, y, width, height, label);
        this.values = builder.values;
        this.valueText = builder.valueText;
        this.callback = callback;
        this.index = Math.max(0, values.indexOf(builder.initial));
    }

    public static class_5677<Boolean> method_32607(class_2561 on, class_2561 off) {
        return new class_5677<Boolean>(value -> value ? on : off).method_32620(List.of(true, false));
    }

    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueText) {
        return new class_5677<>(valueText);
    }

    /** Moves to the next value, wrapping round, and reports it. */
    @Override
    public void onPress() {
        // This always steps forward, where the game's cycling button steps back instead while
        // Shift is held.
        index = (index + 1) % values.size();
        callback.onValueChange(this, values.get(index));
    }

    @Override
    public void render(class_332 context, class_327 textRenderer) {
        render(context, textRenderer, getMessage().getString() + ": " + valueText.apply(values.get(index)).getString());
    }

    public static final class class_5677<T> {
        private final Function<T, class_2561> valueText;
        private List<T> values = new ArrayList<>();
        private T initial;

        private class_5677(Function<T, class_2561> valueText) {
            this.valueText = valueText;
        }

        public class_5677<T> method_32620(Collection<T> values) {
            this.values = new ArrayList<>(values);
            return this;
        }

        public class_5677<T> method_32619(T initial) {
            this.initial = initial;
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label, class_5678<T> callback) {
            return new class_5676<>(x, y, width, height, label, this, callback);
        }
    }

    public interface class_5678<T> {
        void onValueChange(class_5676<T> button, T value);
    }
}
