// Stand-in for Minecraft 26.1.
package net.minecraft.network.chat;

public final class Component {
	private final StringBuilder text;

	private Component(String text) { this.text = new StringBuilder(text); }

	public static Component literal(String text) { return new Component(text); }

	public Component append(Component sibling) { text.append(sibling.text); return this; }

	/**
	 * The colour is ignored here, unlike Minecraft.
	 */
	public Component withColor(int color) { return this; }

	public String getString() { return text.toString(); }
}
