// Stand-in for Minecraft's TextRenderer (intermediary class_327): nothing to hold, since nothing is drawn.
package net.minecraft;

public class class_327 {
}
