// Stand-in for Minecraft's DoorBlock (intermediary class_2323): an openable block.
package net.minecraft;

public class class_2323 extends class_2248 {
}
