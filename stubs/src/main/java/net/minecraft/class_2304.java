// Stand-in for Minecraft's CraftingTableBlock (intermediary class_2304): an openable block.
package net.minecraft;

public class class_2304 extends class_2248 {
}
