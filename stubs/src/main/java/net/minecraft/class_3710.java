// Stand-in for Minecraft's BlastFurnaceBlock (intermediary class_3710): an openable block.
package net.minecraft;

public class class_3710 extends class_2248 {
}
