// Stand-in for Minecraft's ActionResult (intermediary class_1269): whether an interaction was accepted.
package net.minecraft;

public enum class_1269 {
    CONSUME, PASS;

    public boolean method_23665() {
        return this == CONSUME;
    }
}
