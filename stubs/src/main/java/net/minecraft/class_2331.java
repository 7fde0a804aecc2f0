// Stand-in for Minecraft's EnchantingTableBlock (intermediary class_2331): an openable block.
package net.minecraft;

public class class_2331 extends class_2248 {
}
