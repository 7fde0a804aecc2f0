// Stand-in for Minecraft's GameOptions (intermediary class_315): the use key (right mouse button).
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_315 {
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.MOUSE,
            GLFW.GLFW_MOUSE_BUTTON_RIGHT, class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "gameplay")));
}
