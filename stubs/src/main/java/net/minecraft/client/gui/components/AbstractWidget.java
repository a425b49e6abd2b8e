// Stand-in for Minecraft 26.1.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	public boolean active = true;
	private final Component message;

	protected AbstractWidget(Component message) { this.message = message; }

	public Component getMessage() { return message; }
}
