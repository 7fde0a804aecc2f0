// Stand-in for Minecraft's TextFieldWidget (intermediary class_342): an editable text, cut to its maximum length.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /**
     * Unlike the game's text field, no text predicate is checked and no cursor moves.
     */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    @Override
    public void render(class_332 context, class_327 textRenderer) {
        context.method_25303(textRenderer, text, x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}
