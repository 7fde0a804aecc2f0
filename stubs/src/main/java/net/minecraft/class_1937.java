// Stand-in for Minecraft's World (intermediary class_1937): the block states set at positions, air elsewhere.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    private final Map<class_2338, class_2680> blockStates = new HashMap<>();

    public class_2680 method_8320(class_2338 pos) {
        return blockStates.getOrDefault(pos, class_2680.AIR);
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        blockStates.put(pos, state);
    }
}
