// Stand-in for Minecraft's ClickableWidget (intermediary class_339): a widget's position, size and label.
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private final class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    public void onPress() {
    }

    /** Draws the given text centred on the widget. */
    protected void render(class_332 context, class_327 textRenderer, String text) {
        context.method_27534(textRenderer, class_2561.method_43470(text), x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    public void render(class_332 context, class_327 textRenderer) {
        render(context, textRenderer, message.getString());
    }
}
