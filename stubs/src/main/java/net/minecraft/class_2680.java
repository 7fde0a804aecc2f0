// Stand-in for Minecraft's BlockState (intermediary class_2680): a block as placed.
package net.minecraft;

public class class_2680 {
    static final class_2680 AIR = new class_2680(new class_2248());

    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }
}
