package dev.amine.occultism_polymorph.widget;

import com.illusivesoulworks.polymorph.client.recipe.widget.PlayerRecipesWidget;
import com.klikli_dev.occultism.client.gui.storage.StorageControllerGuiBase;
import com.klikli_dev.occultism.common.container.storage.StorageControllerContainerBase;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class StorageControllerWidget extends PlayerRecipesWidget {

    public StorageControllerWidget(StorageControllerGuiBase<? extends StorageControllerContainerBase> screen) {
        // Anchors the widget to the first slot of the list read from the screen; an empty list
        // makes get(0) throw here.
        super((AbstractContainerScreen<? extends AbstractContainerMenu>) screen, (Slot) screen.m_6262_().f_38839_.get(0));
    }
}
