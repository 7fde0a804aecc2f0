// Stand-in for Minecraft's TrapdoorBlock (intermediary class_2533): an openable block.
package net.minecraft;

public class class_2533 extends class_2248 {
}
