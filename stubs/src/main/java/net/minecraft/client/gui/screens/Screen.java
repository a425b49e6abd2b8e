// Stand-in for Minecraft 26.1.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private final List<AbstractWidget> widgets = new ArrayList<>();
	private AbstractWidget focused;

	protected Screen(Component title) { this.title = title; }

	public Component getTitle() { return title; }

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft; this.font = minecraft.font; this.width = width; this.height = height;
		rebuildWidgets();
	}

	protected void init() {}

	protected void rebuildWidgets() { widgets.clear(); focused = null; init(); }

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) { widgets.add(widget); return widget; }

	protected void setInitialFocus(AbstractWidget widget) { focused = widget; }

	public AbstractWidget getFocused() { return focused; }

	public List<AbstractWidget> children() { return widgets; }

	public void onClose() { minecraft.setScreen(null); }

	/**
	 * Draws nothing here; widgets are listed by Minecraft.show instead.
	 */
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {}

	public boolean isPauseScreen() { return true; }
}
