// Stand-in for Minecraft's ShulkerBoxBlock (intermediary class_2480): an openable block.
package net.minecraft;

public class class_2480 extends class_2248 {
}
