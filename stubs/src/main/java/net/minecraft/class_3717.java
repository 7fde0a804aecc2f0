// Stand-in for Minecraft's SmithingTableBlock (intermediary class_3717): an openable block.
package net.minecraft;

public class class_3717 extends class_2248 {
}
