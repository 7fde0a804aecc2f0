// Stand-in for Minecraft's Text (intermediary class_2561): a literal text.
package net.minecraft;

public final class class_2561 {
    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public String getString() {
        return text;
    }

    public class_5481 method_30937() {
        return new class_5481(text);
    }
}
