// Stand-in for Minecraft 26.1.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
	private final List<String> texts = new ArrayList<>();

	public void centeredText(Font font, Component text, int x, int y, int color) { centeredText(font, text.getString(), x, y, color); }

	public void centeredText(Font font, String text, int x, int y, int color) { if (color >>> 24 != 0) texts.add(text); }

	public List<String> texts() { return texts; }
}
