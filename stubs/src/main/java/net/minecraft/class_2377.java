// Stand-in for Minecraft's HopperBlock (intermediary class_2377): an openable block.
package net.minecraft;

public class class_2377 extends class_2248 {
}
