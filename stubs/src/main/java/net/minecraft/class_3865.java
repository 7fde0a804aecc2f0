// Stand-in for Minecraft's FurnaceBlock (intermediary class_3865): an openable block.
package net.minecraft;

public class class_3865 extends class_2248 {
}
