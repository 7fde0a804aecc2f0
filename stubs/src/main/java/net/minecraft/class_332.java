// Stand-in for Minecraft's DrawContext (intermediary class_332): draws nothing; prints each text it is given with its position, one line each.
package net.minecraft;

import java.io.PrintStream;

public class class_332 {
    private final PrintStream out;

    public class_332(PrintStream out) {
        this.out = out;
    }

    /**
     * Empty here, unlike the game's fill, which paints the rectangle.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        print(text.getString(), centerX, y);
    }

    public void method_35719(class_327 textRenderer, class_5481 text, int centerX, int y, int color) {
        print(text.text(), centerX, y);
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        print(text, x, y);
    }

    private void print(String text, int x, int y) {
        out.println("  (" + x + ", " + y + ") " + text);
    }
}
