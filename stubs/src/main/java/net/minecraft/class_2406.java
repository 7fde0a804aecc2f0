// Stand-in for Minecraft's LoomBlock (intermediary class_2406): an openable block.
package net.minecraft;

public class class_2406 extends class_2248 {
}
