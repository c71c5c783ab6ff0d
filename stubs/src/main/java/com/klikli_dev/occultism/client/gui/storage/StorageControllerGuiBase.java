package com.klikli_dev.occultism.client.gui.storage;

import com.klikli_dev.occultism.common.container.storage.StorageControllerContainerBase;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

/** Stand-in for Occultism's storage controller screen. */
public class StorageControllerGuiBase<T extends StorageControllerContainerBase> extends AbstractContainerScreen<T> {
    /**
     * Takes only the menu; Occultism's constructor also takes the player inventory and a title.
     */
    public StorageControllerGuiBase(T menu) {
        super(menu);
    }
}
