// Stand-in for Minecraft's FenceGateBlock (intermediary class_2349): an openable block.
package net.minecraft;

public class class_2349 extends class_2248 {
}
