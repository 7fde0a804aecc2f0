// Stand-in for Minecraft's Item (intermediary class_1792): a display name and its food, or none.
package net.minecraft;

public class class_1792 {
    static final class_1792 AIR = new class_1792("Air", null);

    private final class_2561 name;
    final class_4174 food;

    class_1792(String name, class_4174 food) {
        this.name = class_2561.method_43470(name);
        this.food = food;
    }

    public class_2561 method_63680() {
        return name;
    }
}
