package com.klikli_dev.occultism.common.container.storage;

import net.minecraft.world.inventory.AbstractContainerMenu;

/** Stand-in for Occultism's storage controller menu. */
public class StorageControllerContainerBase extends AbstractContainerMenu {
}
