// Stand-in for Minecraft's BeaconBlock (intermediary class_2238): an openable block.
package net.minecraft;

public class class_2238 extends class_2248 {
}
