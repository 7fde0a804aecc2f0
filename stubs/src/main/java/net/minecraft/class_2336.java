// Stand-in for Minecraft's EnderChestBlock (intermediary class_2336): an openable block.
package net.minecraft;

public class class_2336 extends class_2248 {
}
