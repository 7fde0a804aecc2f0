// Stand-in for Minecraft's CartographyTableBlock (intermediary class_3711): an openable block.
package net.minecraft;

public class class_3711 extends class_2248 {
}
