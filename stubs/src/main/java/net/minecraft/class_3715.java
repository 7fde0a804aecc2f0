// Stand-in for Minecraft's LecternBlock (intermediary class_3715): an openable block.
package net.minecraft;

public class class_3715 extends class_2248 {
}
