/*
 * A client screen that lists player names as buttons, eight to a page, with Previous and Next
 * buttons. Clicking a name replaces this screen with a TaskGuessScreen for that player. Paging
 * works by changing the page index and rebuilding the widgets, which runs init again for the new
 * slice.
 */
package com.mibevia.playertasks.client;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

final class PlayerSelectScreen extends Screen {
    private static final int PAGE_SIZE = 8;
    private final List<String> players;
    /**
     * Starts at 0 and keeps its value when the widgets are rebuilt, so init always shows the
     * current page.
     */
    private int page;

    PlayerSelectScreen(List<String> players) {
        super(Component.literal("Guess a Player's Task"));
        this.players = players;
    }

    @Override
    protected void init() {
        // With 19 names on page 2, first is 16 and last is min(24, 19) = 19, so three buttons are
        // shown; an empty list shows none.
        int first = page * PAGE_SIZE;
        int last = Math.min(first + PAGE_SIZE, players.size());
        for (int index = first; index < last; index++) {
            String name = players.get(index);
            // Rows are 24 pixels apart, starting at y 45, below the two header lines.
            int y = 45 + (index - first) * 24;
            addRenderableWidget(Button.builder(Component.literal(name), button -> minecraft.setScreen(new TaskGuessScreen(name)))
                    .bounds(width / 2 - 100, y, 200, 20)
                    .build());
        }
        // Previous appears only after the first page, and Next only while names remain past last.
        if (page > 0) addRenderableWidget(Button.builder(Component.literal("< Previous"), button -> changePage(-1)).bounds(width / 2 - 100, height - 35, 95, 20).build());
        if (last < players.size()) addRenderableWidget(Button.builder(Component.literal("Next >"), button -> changePage(1)).bounds(width / 2 + 5, height - 35, 95, 20).build());
    }

    /**
     * rebuildWidgets clears the current buttons and calls init again with the new page.
     */
    private void changePage(int direction) { page += direction; rebuildWidgets(); }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // The title and the instruction line sit at y 20 and 32, above the first row.
        graphics.centeredText(font, title, width / 2, 20, 0xFFFFFFFF);
        graphics.centeredText(font, "Select the player whose task you want to guess", width / 2, 32, 0xFFAAAAAA);
    }

    /**
     * Not pausing keeps a single-player game running while the list is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }
}
