// Stand-in for Minecraft's StonecutterBlock (intermediary class_3718): an openable block.
package net.minecraft;

public class class_3718 extends class_2248 {
}
