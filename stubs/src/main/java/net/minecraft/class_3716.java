// Stand-in for Minecraft's SmokerBlock (intermediary class_3716): an openable block.
package net.minecraft;

public class class_3716 extends class_2248 {
}
