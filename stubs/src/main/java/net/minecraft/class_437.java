// Stand-in for Minecraft's Screen (intermediary class_437): a title, a size, and the widgets its init adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    /**
     * The game sets this from the client's text renderer in init; here each screen makes its own.
     */
    protected final class_327 field_22793 = new class_327();
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public List<class_339> children() {
        return children;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : children) {
            widget.render(context, field_22793);
        }
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
