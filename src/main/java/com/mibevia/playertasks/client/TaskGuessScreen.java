/*
 * A client screen where the player types a guess at the chosen player's task and sends it to the
 * server. The Submit button is enabled only while the text box holds non-blank text. Submitting
 * sends the trimmed text with the player name and closes the screen.
 */
package com.mibevia.playertasks.client;

import com.mibevia.playertasks.network.SubmitGuessPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

final class TaskGuessScreen extends Screen {
    private final String playerName;
    /**
     * Both widgets are created in init; the box's responder reads submit, which is assigned right
     * after the box is added.
     */
    private EditBox taskBox;
    private Button submit;

    TaskGuessScreen(String playerName) {
        super(Component.literal("Guess " + playerName + "'s Task"));
        this.playerName = playerName;
    }

    @Override
    protected void init() {
        taskBox = new EditBox(font, width / 2 - 120, height / 2 - 12, 240, 20, Component.literal("Task"));
        // Limits a guess to 200 characters before it is sent.
        taskBox.setMaxLength(200);
        taskBox.setHint(Component.literal("Enter the complete task..."));
        // Updates the Submit button whenever the text changes, so whitespace-only input leaves it
        // disabled.
        taskBox.setResponder(value -> submit.active = !value.trim().isEmpty());
        addRenderableWidget(taskBox);
        submit = addRenderableWidget(Button.builder(Component.literal("Submit Guess"), button -> submit()).bounds(width / 2 - 120, height / 2 + 18, 116, 20).build());
        // Starts disabled because the new box is empty.
        submit.active = false;
        // Back runs the inherited onClose rather than reopening the player list.
        addRenderableWidget(Button.builder(Component.literal("Back"), button -> onClose()).bounds(width / 2 + 4, height / 2 + 18, 116, 20).build());
        setInitialFocus(taskBox);
    }

    private void submit() {
        // Checks the trimmed text for blankness again, even though an inactive button cannot be
        // clicked.
        String task = taskBox.getValue().trim();
        if (!task.isEmpty()) {
            // Sends the chosen name and the trimmed text; any comparison with the real task
            // happens on the server.
            ClientPlayNetworking.send(new SubmitGuessPayload(playerName, task));
            // Closes the screen only after a guess has been sent.
            minecraft.setScreen(null);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // The title sits 48 pixels above the centre and the hint 34 above it, both over the box at
        // 12 above the centre.
        graphics.centeredText(font, title, width / 2, height / 2 - 48, 0xFFFFFFFF);
        graphics.centeredText(font, "Type the task exactly (capitalization does not matter)", width / 2, height / 2 - 34, 0xFFAAAAAA);
    }

    /**
     * Not pausing keeps a single-player game running while the guess is typed.
     */
    @Override
    public boolean isPauseScreen() { return false; }
}
