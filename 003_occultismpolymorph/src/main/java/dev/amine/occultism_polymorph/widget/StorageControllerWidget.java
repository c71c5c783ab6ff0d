/*
 * A Polymorph player-recipe widget for storage controller screens, built from the screen and one
 * element taken from it.
 */
package dev.amine.occultism_polymorph.widget;

import com.illusivesoulworks.polymorph.client.recipe.widget.PlayerRecipesWidget;
import com.klikli_dev.occultism.client.gui.storage.StorageControllerGuiBase;
import com.klikli_dev.occultism.common.container.storage.StorageControllerContainerBase;

public class StorageControllerWidget extends PlayerRecipesWidget {

    public StorageControllerWidget(StorageControllerGuiBase<? extends StorageControllerContainerBase> screen) {
        // get(0) needs the f_38839_ list from m_6262_() to hold at least one element, or
        // construction throws IndexOutOfBoundsException.
        super(screen, screen.m_6262_().f_38839_.get(0));
    }
}
