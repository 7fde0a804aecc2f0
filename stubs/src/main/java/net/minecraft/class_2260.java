// Stand-in for Minecraft's BrewingStandBlock (intermediary class_2260): an openable block.
package net.minecraft;

public class class_2260 extends class_2248 {
}
