// Stand-in for Minecraft 26.1.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private int maxLength = 32;
	private Component hint;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) { super(message); }

	/**
	 * Unlike Minecraft, a value already longer than the new limit is not cut here.
	 */
	public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

	public void setHint(Component hint) { this.hint = hint; }

	public void setResponder(Consumer<String> responder) { this.responder = responder; }

	public String getValue() { return value; }

	public void setValue(String text) {
		value = text.length() > maxLength ? text.substring(0, maxLength) : text;
		if (responder != null) responder.accept(value);
	}

	public String toString() { return value.isEmpty() && hint != null ? "text box, hint \"" + hint.getString() + "\"" : "text box \"" + value + "\""; }
}
