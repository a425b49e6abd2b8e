// Stand-in for Minecraft 26.1's Font.
package net.minecraft.client.gui;

public class Font {
}
