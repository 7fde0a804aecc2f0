// Stand-in for Minecraft's FoodComponent (intermediary class_4174): the nutrition a food gives.
package net.minecraft;

public record class_4174(int comp_2491) {
}
