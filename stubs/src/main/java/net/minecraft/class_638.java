// Stand-in for Minecraft's ClientWorld (intermediary class_638): the world on the client.
package net.minecraft;

public class class_638 extends class_1937 {
}
