// Stand-in for Minecraft's DispenserBlock (intermediary class_2315): an openable block.
package net.minecraft;

public class class_2315 extends class_2248 {
}
