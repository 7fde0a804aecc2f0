// Stand-in for Minecraft's AnvilBlock (intermediary class_2199): an openable block.
package net.minecraft;

public class class_2199 extends class_2248 {
}
