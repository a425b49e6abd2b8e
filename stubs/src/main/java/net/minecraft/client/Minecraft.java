// Stand-in for Minecraft 26.1: one player's client; press and type stand in for mouse and keyboard.
package net.minecraft.client;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class Minecraft {
	private static Minecraft instance;
	public final ServerGamePacketListenerImpl connection;
	public final Font font = new Font();
	public Screen screen;

	public Minecraft(ServerGamePacketListenerImpl connection) { this.connection = connection; }

	/**
	 * Gives the client that last had press or type called, or null before any; the game has one
	 * client made at startup.
	 */
	public static Minecraft getInstance() { return instance; }

	public void setScreen(Screen next) {
		if (screen != null) print("screen closed: " + screen.getTitle().getString());
		screen = next;
		if (next != null) {
			// A fixed 320 by 240 size, not the window's scaled size as in Minecraft.
			next.init(this, 320, 240);
			show();
		}
	}

	public void press(String label) {
		instance = this;
		Screen open = screen;
		AbstractWidget widget = open == null ? null : open.children().stream().filter(w -> w instanceof Button && w.getMessage().getString().equals(label)).findFirst().orElse(null);
		if (widget == null) { print("no button \"" + label + "\" on screen"); return; }
		if (!widget.active) { print("button \"" + label + "\" is inactive"); return; }
		((Button) widget).onPress();
		if (screen == open) show();
	}

	public void type(String text) {
		instance = this;
		if (screen == null || !(screen.getFocused() instanceof EditBox box)) { print("no text box in focus"); return; }
		box.setValue(text);
		show();
	}

	private void show() {
		print("screen: " + screen.getTitle().getString());
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		screen.extractRenderState(graphics, 0, 0, 0.0F);
		graphics.texts().forEach(text -> print("  text: " + text));
		screen.children().forEach(widget -> print("  " + widget));
	}

	public void print(String line) { connection.player.level().getServer().out.accept("[" + connection.player.getScoreboardName() + "] " + line); }
}
