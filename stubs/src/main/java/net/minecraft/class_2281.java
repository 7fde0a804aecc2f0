// Stand-in for Minecraft's ChestBlock (intermediary class_2281): an openable block.
package net.minecraft;

public class class_2281 extends class_2248 {
}
