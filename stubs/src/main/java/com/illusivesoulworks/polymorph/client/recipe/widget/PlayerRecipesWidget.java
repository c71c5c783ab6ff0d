package com.illusivesoulworks.polymorph.client.recipe.widget;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

/** Stand-in for Polymorph's recipe selector of a screen, anchored to its output slot. */
public class PlayerRecipesWidget {
    public final AbstractContainerScreen<?> screen;
    public final Slot outputSlot;

    public PlayerRecipesWidget(AbstractContainerScreen<?> screen, Slot outputSlot) {
        this.screen = screen;
        this.outputSlot = outputSlot;
    }
}
