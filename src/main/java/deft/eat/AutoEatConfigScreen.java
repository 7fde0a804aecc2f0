/*
 * Builds the settings screen, all positioned from the current screen size. A left column holds
 * three boolean toggles and a favorite-food cycler; a right column holds two numeric text fields
 * plus Save and Cancel. Toggles and the favorite cycler write into AutoEatConfig's static fields
 * the moment they change. The text fields are only parsed when Save is pressed, which then
 * persists everything through AutoEatConfig.saveConfig. The favorite cycler works on display
 * names, built once in the constructor from a fixed id list and mapped back to an id by searching
 * that same list, and the render method repeats the layout arithmetic to place labels beside the
 * fields.
 */
package deft.eat;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;
import net.minecraft.class_7923;

/**
 * Configuration screen for the auto-eat system
 */
@Environment(EnvType.CLIENT)
public class AutoEatConfigScreen extends class_437 {
    
    /**
     * The screen passed to method_1507 on Save, on Cancel and in method_25419.
     */
    private final class_437 parent;
    private class_342 hungerThresholdField;
    private class_342 tickDelayField;
    private class_5676<Boolean> enableModButton;
    private class_5676<Boolean> eatInCombatButton;
    private class_5676<Boolean> intelligentFoodSelectionButton;
    
    // Favorite food selection
    private class_5676<String> favoriteFoodButton;
    /**
     * Display names with "None" first, built once per screen instance, so they reflect whatever
     * getFoodDisplayName returned at construction.
     */
    private List<String> availableFoods;
    
    public AutoEatConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Deft Auto Eat Configuration"));
        this.parent = parent;
        this.availableFoods = getAvailableFoods();
    }
    
    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        // Sizes scale with the screen but are clamped. With field_22789 at 1280 and field_22790 at
        // 720, startY is max(60, 90)=90, spacing is max(35, 60)=60, buttonWidth is min(220,
        // 320)=220 and fieldWidth is min(140, 213)=140.
        int startY = Math.max(60, this.field_22790 / 8);
        int spacing = Math.max(35, this.field_22790 / 12);
        int buttonWidth = Math.min(220, this.field_22789 / 4);
        int fieldWidth = Math.min(140, this.field_22789 / 6);
        
        // Calculate responsive column layout
        int columnSpacing = Math.min(280, this.field_22789 / 3);
        // At width 1280 the column spacing is min(280, 426)=280, putting the columns at x 500 and
        // 780. Widgets are centered on a column by subtracting half their width, so the left
        // buttons start at 500-110=390.
        int leftColumn = centerX - columnSpacing / 2;
        int rightColumn = centerX + columnSpacing / 2;
        
        // Core settings column (left)
        enableModButton = class_5676.method_32607(
                class_2561.method_43470("Enabled"), class_2561.method_43470("Disabled"))
                .method_32619(AutoEatConfig.enableMod)
                .method_32617(leftColumn - buttonWidth / 2, startY, buttonWidth, 24, 
                        class_2561.method_43470("Enable Deft Auto Eat"), 
                        (button, value) -> AutoEatConfig.enableMod = value);
        this.method_37063(enableModButton);
        
        eatInCombatButton = class_5676.method_32607(
                class_2561.method_43470("Enabled"), class_2561.method_43470("Disabled"))
                .method_32619(AutoEatConfig.eatInCombat)
                .method_32617(leftColumn - buttonWidth / 2, startY + spacing, buttonWidth, 24, 
                        class_2561.method_43470("Eat in Combat"), 
                        (button, value) -> AutoEatConfig.eatInCombat = value);
        this.method_37063(eatInCombatButton);
        
        intelligentFoodSelectionButton = class_5676.method_32607(
                class_2561.method_43470("Enabled"), class_2561.method_43470("Disabled"))
                .method_32619(AutoEatConfig.intelligentFoodSelection)
                .method_32617(leftColumn - buttonWidth / 2, startY + spacing * 2, buttonWidth, 24, 
                        class_2561.method_43470("Intelligent Food Selection"), 
                        (button, value) -> AutoEatConfig.intelligentFoodSelection = value);
        this.method_37063(intelligentFoodSelectionButton);
        
        // Favorite food selector
        String currentFavorite = AutoEatConfig.favoriteFoodType.isEmpty() ? "None" : getFoodDisplayName(AutoEatConfig.favoriteFoodType);
        // A stored favorite outside the fixed id list, or one whose display name differs, has no
        // entry in availableFoods, so the cycler starts on None.
        if (!availableFoods.contains(currentFavorite)) {
            currentFavorite = "None";
        }
        
        // The cycler's values are the display-name strings themselves, each shown as literal text.
        favoriteFoodButton = class_5676.<String>method_32606(value -> class_2561.method_43470(value))
                .method_32620(availableFoods)
                .method_32619(currentFavorite)
                .method_32617(leftColumn - buttonWidth / 2, startY + spacing * 3, buttonWidth, 24, 
                        class_2561.method_43470("Favorite Food"), 
                        (button, value) -> {
                            if (value.equals("None")) {
                                AutoEatConfig.favoriteFoodType = "";
                            } else {
                                // Maps the chosen name back through getFoodIdFromDisplayName; a
                                // name it cannot match yields "", the same as choosing None.
                                AutoEatConfig.favoriteFoodType = getFoodIdFromDisplayName(value);
                            }
                        });
        this.method_37063(favoriteFoodButton);
        
        // Settings column (right)
        int rightStartY = startY + spacing / 2;
        // rightStartY lies half a spacing below startY, 90+30=120 at height 720. This leaves room
        // for the label that render draws 15 pixels above this field.
        hungerThresholdField = new class_342(this.field_22793, 
                rightColumn - fieldWidth / 2, rightStartY, 
                fieldWidth, 24, class_2561.method_43470("Hunger Threshold"));
        hungerThresholdField.method_1852(String.valueOf(AutoEatConfig.hungerThreshold));
        hungerThresholdField.method_1880(2);
        this.method_37063(hungerThresholdField);
        
        // The extra 15 pixels leave room for the Tick Delay label that render draws at
        // rightStartY+spacing. At height 720 the field sits at 120+60+15=195 and its label at 180.
        tickDelayField = new class_342(this.field_22793, 
                rightColumn - fieldWidth / 2, rightStartY + spacing + 15, 
                fieldWidth, 24, class_2561.method_43470("Tick Delay"));
        tickDelayField.method_1852(String.valueOf(AutoEatConfig.tickDelay));
        tickDelayField.method_1880(3);
        this.method_37063(tickDelayField);
        
        // Save/cancel buttons below the right column
        int buttonsY = rightStartY + spacing + 15 + 35;
        // The buttons sit 35 below the tick delay field's top, at y 230 for height 720. With a
        // width of min(80, 160)=80 and a gap of 10, Save spans x 695 to 775 and Cancel spans 785
        // to 865 around the right column at 780.
        int saveCancelButtonWidth = Math.min(80, this.field_22789 / 8);
        int saveCancelButtonGap = 10;
        
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save Settings"), button -> {
            // Toggle buttons already wrote their values live; only the two text fields are
            // committed here, then everything is saved. A field that holds no number keeps the
            // screen open.
            if (saveConfig()) {
                this.field_22787.method_1507(parent);
            }
        }).method_46434(rightColumn - saveCancelButtonWidth - saveCancelButtonGap / 2, buttonsY, saveCancelButtonWidth, 26).method_46431());
        
        // Cancel drops only the text-field edits; toggle and favorite changes were already written
        // to AutoEatConfig and stay in memory until the next save writes them to disk.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> {
            this.field_22787.method_1507(parent);
        }).method_46434(rightColumn + saveCancelButtonGap / 2, buttonsY, saveCancelButtonWidth, 26).method_46431());
    }
    
    private boolean saveConfig() {
        try {
            // Both fields are parsed before either is assigned; a non-number in either changes
            // and writes nothing.
            int hungerThreshold = Integer.parseInt(hungerThresholdField.method_1882());
            AutoEatConfig.tickDelay = Integer.parseInt(tickDelayField.method_1882());
            AutoEatConfig.hungerThreshold = hungerThreshold;
            AutoEatConfig.saveConfig();
            return true;
        } catch (NumberFormatException e) {
            // Invalid input, don't save
            return false;
        }
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw semi-transparent background
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x88000000);
        
        // The dimming fill is drawn before super, so whatever super draws lands on top of it.
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Calculate responsive layout
        int centerX = this.field_22789 / 2;
        // These repeat the formulas in method_25426 and must stay identical to them, or the labels
        // drift away from their fields.
        int startY = Math.max(60, this.field_22790 / 8);
        int spacing = Math.max(35, this.field_22790 / 12);
        int columnSpacing = Math.min(280, this.field_22789 / 3);
        int rightColumn = centerX + columnSpacing / 2;
        
        // Title
        context.method_27534(this.field_22793, this.field_22785, 
                centerX, Math.max(25, this.field_22790 / 16), 0xFFFFFF);
        
        // Section divider
        int dividerWidth = Math.min(120, this.field_22789 / 6);
        context.method_25294(centerX - dividerWidth, startY - 15, centerX + dividerWidth, startY - 14, 0x80FFFFFF);
        
        // Labels for input fields with responsive positioning
        int labelOffset = Math.min(60, this.field_22789 / 12);
        int rightStartY = startY + spacing / 2;
        context.method_25303(this.field_22793, "Hunger Threshold (1-20):", 
                rightColumn - labelOffset, rightStartY - 15, 0xCCCCCC);
        context.method_25303(this.field_22793, "Tick Delay (ms):", 
                rightColumn - labelOffset, rightStartY + spacing, 0xCCCCCC);
        
        // Info text at bottom
        int infoY = this.field_22790 - 60;
        // The info lines are drawn only when infoY clears the Save/Cancel row with margin. At
        // height 720, infoY is 660 against 120+60+95=275, so they show. At height 240, startY is
        // 60 and spacing is 35, so infoY of 180 falls short of 77+35+95=207 and they are hidden.
        if (infoY > rightStartY + spacing + 15 + 80) { // Only show if there's enough space
            context.method_35719(this.field_22793, 
                    class_2561.method_43470("Smart food selection prioritizes favorite food first,").method_30937(), 
                    centerX, infoY, 0x888888);
            context.method_35719(this.field_22793, 
                    class_2561.method_43470("then chooses optimal foods based on hunger and value.").method_30937(), 
                    centerX, infoY + 12, 0x888888);
        }
    }
    
    /**
     * Get list of available foods for favorite selection
     */
    private List<String> getAvailableFoods() {
        List<String> foods = new ArrayList<>();
        foods.add("None"); // Option for no preference
        
        // Add common food items
        String[] commonFoods = {
            "minecraft:golden_apple",
            "minecraft:enchanted_golden_apple", 
            "minecraft:cooked_beef",
            "minecraft:cooked_porkchop",
            "minecraft:cooked_chicken",
            "minecraft:cooked_mutton",
            "minecraft:cooked_salmon",
            "minecraft:cooked_cod",
            "minecraft:baked_potato",
            "minecraft:bread",
            "minecraft:apple",
            "minecraft:carrot",
            "minecraft:potato",
            "minecraft:beetroot",
            "minecraft:sweet_berries",
            "minecraft:glow_berries",
            "minecraft:melon_slice",
            "minecraft:dried_kelp",
            "minecraft:porkchop",
            "minecraft:chicken",
            "minecraft:mutton",
            "minecraft:salmon",
            "minecraft:cod",
            "minecraft:tropical_fish",
            "minecraft:beetroot_soup",
            "minecraft:mushroom_stew",
            "minecraft:rabbit_stew",
            "minecraft:suspicious_stew",
            "minecraft:pufferfish"
        };
        
        // Each id goes through getFoodDisplayName, so the list holds names rather than ids.
        for (String foodId : commonFoods) {
            foods.add(getFoodDisplayName(foodId));
        }
        
        return foods;
    }
    
    /**
     * Get display name for a food item
     */
    private String getFoodDisplayName(String foodId) {
        if (foodId.isEmpty()) return "None";
        
        // The null check and method_10250 gate the lookup: only an id that passes both is resolved
        // through method_63535 and method_63680. Any other id falls through to the plain
        // conversion, so "minecraft:melon_slice" would become "melon slice".
        class_2960 id = class_2960.method_12829(foodId);
        if (id != null && class_7923.field_41178.method_10250(id)) {
            class_1792 item = class_7923.field_41178.method_63535(id);
            return item.method_63680().getString();
        }
        
        // Fallback to simple name extraction
        return foodId.replace("minecraft:", "").replace("_", " ");
    }
    
    /**
     * Get food ID from display name
     */
    private String getFoodIdFromDisplayName(String displayName) {
        if (displayName.equals("None")) return "";
        
        // Reverse lookup - find the food ID that matches this display name
        String[] commonFoods = {
            "minecraft:golden_apple", "minecraft:enchanted_golden_apple", 
            "minecraft:cooked_beef", "minecraft:cooked_porkchop",
            "minecraft:cooked_chicken", "minecraft:cooked_mutton", "minecraft:cooked_salmon",
            "minecraft:cooked_cod", "minecraft:baked_potato", "minecraft:bread",
            "minecraft:apple", "minecraft:carrot", "minecraft:potato", "minecraft:beetroot",
            "minecraft:sweet_berries", "minecraft:glow_berries", "minecraft:melon_slice",
            "minecraft:dried_kelp", "minecraft:porkchop", "minecraft:chicken",
            "minecraft:mutton", "minecraft:salmon", "minecraft:cod", "minecraft:tropical_fish",
            "minecraft:beetroot_soup", "minecraft:mushroom_stew", "minecraft:rabbit_stew",
            "minecraft:suspicious_stew", "minecraft:pufferfish"
        };
        
        // Runs the same conversion as getAvailableFoods over its own copy of the ids. This array
        // must list the same ids, or a chosen name finds no match and the favorite becomes "". If
        // two ids share a display name, the first in this order wins.
        for (String foodId : commonFoods) {
            if (getFoodDisplayName(foodId).equals(displayName)) {
                return foodId;
            }
        }
        
        return ""; // Fallback - no specific food
    }
    
    @Override
    public void method_25419() {
        // Returns to the constructor's parent just like Cancel, so unsaved text-field edits are
        // dropped.
        this.field_22787.method_1507(parent);
    }
}
