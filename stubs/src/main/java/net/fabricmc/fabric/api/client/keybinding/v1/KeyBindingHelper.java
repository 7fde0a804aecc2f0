// Stand-in for Fabric API's KeyBindingHelper: registers key bindings so that the host's key presses reach them.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        BINDINGS.add(binding);
        return binding;
    }

    /** The host's part: a key pressed with no screen open reaches every binding on that key. */
    public static void press(int code) {
        for (class_304 binding : BINDINGS) {
            binding.press(code);
        }
    }
}
