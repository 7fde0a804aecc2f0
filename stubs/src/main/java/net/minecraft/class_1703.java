// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): its sync id and the stack on the cursor.
package net.minecraft;

public class class_1703 {
    public int field_7763;
    class_1799 cursorStack = class_1799.field_8037;
}
