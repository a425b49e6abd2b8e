// Stand-in for Minecraft 26.1: a boss bar's name and progress (colour and overlay are not shown here).
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
	protected Component name;
	protected float progress = 1.0F;

	protected BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; }

	public Component getName() { return name; }

	public void setName(Component name) { this.name = name; }

	public float getProgress() { return progress; }

	public void setProgress(float progress) { this.progress = progress; }

	public enum BossBarColor { PURPLE }

	public enum BossBarOverlay { PROGRESS }
}
