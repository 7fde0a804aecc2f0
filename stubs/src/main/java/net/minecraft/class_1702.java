// Stand-in for Minecraft's HungerManager (intermediary class_1702): the food level, 0 to 20.
package net.minecraft;

public class class_1702 {
    static final int MAX_FOOD_LEVEL = 20;
    private int foodLevel = MAX_FOOD_LEVEL;

    public int method_7586() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    /**
     * Saturation is not kept here; Minecraft adds it along with nutrition.
     */
    void eat(int nutrition) {
        foodLevel = Math.min(MAX_FOOD_LEVEL, foodLevel + nutrition);
    }
}
