// Stand-in for Minecraft's GrindstoneBlock (intermediary class_3713): an openable block.
package net.minecraft;

public class class_3713 extends class_2248 {
}
