// Stand-in for Minecraft's BarrelBlock (intermediary class_3708): an openable block.
package net.minecraft;

public class class_3708 extends class_2248 {
}
