// Stand-in for Minecraft 26.1.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
	private final List<String> texts = new ArrayList<>();

	public void centeredText(Font font, Component text, int x, int y, int color) { texts.add(text.getString()); }

	public void centeredText(Font font, String text, int x, int y, int color) { texts.add(text); }

	public List<String> texts() { return texts; }
}
