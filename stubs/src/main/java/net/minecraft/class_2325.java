// Stand-in for Minecraft's DropperBlock (intermediary class_2325): an openable block.
package net.minecraft;

public class class_2325 extends class_2248 {
}
