/*
 * Checks that building the mod adds one Polymorph widget factory on the client and none on the
 * server. It also checks that the storage controller screen gets a StorageControllerWidget
 * anchored to the menu's first slot, while a plain container screen gets none. The Polymorph
 * client is a static singleton whose factory list only grows, so counts are compared with a
 * baseline.
 */
package dev.amine.occultism_polymorph;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.illusivesoulworks.polymorph.api.PolymorphApi;
import com.illusivesoulworks.polymorph.client.recipe.widget.PlayerRecipesWidget;
import com.klikli_dev.occultism.client.gui.storage.StorageControllerGuiBase;
import com.klikli_dev.occultism.common.container.storage.StorageControllerContainerBase;

import dev.amine.occultism_polymorph.widget.StorageControllerWidget;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

class OccultismPolymorphTest {
    @Test
    void registersOneFactoryOnTheClientOnly() {
        int registered = PolymorphApi.client().factories.size();
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        new OccultismPolymorph();
        assertEquals(registered, PolymorphApi.client().factories.size());
        FMLEnvironment.dist = Dist.CLIENT;
        new OccultismPolymorph();
        assertEquals(registered + 1, PolymorphApi.client().factories.size());
    }

    @Test
    void givesTheStorageControllerAWidgetOnItsFirstSlot() {
        FMLEnvironment.dist = Dist.CLIENT;
        new OccultismPolymorph();
        StorageControllerContainerBase menu = new StorageControllerContainerBase();
        // Two slots, so the first can be told from the second.
        menu.f_38839_.addAll(List.of(new Slot(), new Slot()));
        StorageControllerGuiBase<?> screen = new StorageControllerGuiBase<>(menu);

        PlayerRecipesWidget widget = PolymorphApi.client().widgetFor(screen);
        assertInstanceOf(StorageControllerWidget.class, widget);
        assertSame(menu.f_38839_.get(0), widget.outputSlot);
        // Null only if no registered factory, from this or earlier constructions, answers a plain
        // screen.
        assertNull(PolymorphApi.client().widgetFor(new AbstractContainerScreen<>(new AbstractContainerMenu())));
    }
}
