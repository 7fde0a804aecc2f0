// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the player, world, screen, aim, interaction manager and options.
package net.minecraft;

public class class_310 {
    private static final int WINDOW_WIDTH = 854;
    private static final int WINDOW_HEIGHT = 480;
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public class_239 field_1765;
    public class_636 field_1761;
    public class_315 field_1690;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Opens a screen, laid out at the window's size, or closes the open one when given null. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            // This stub always uses an 854 by 480 size; the game lays screens out at the window's
            // scaled size.
            screen.init(this, WINDOW_WIDTH, WINDOW_HEIGHT);
        }
    }
}
