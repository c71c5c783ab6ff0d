/*
 * Registers, on the physical client only, a Polymorph widget factory that builds a
 * StorageControllerWidget for a StorageControllerGuiBase screen and returns null for any other
 * screen.
 */
package dev.amine.occultism_polymorph;

import com.illusivesoulworks.polymorph.api.PolymorphApi;
import com.klikli_dev.occultism.client.gui.storage.StorageControllerGuiBase;
import com.klikli_dev.occultism.common.container.storage.StorageControllerContainerBase;

import dev.amine.occultism_polymorph.widget.StorageControllerWidget;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(OccultismPolymorph.MOD_ID)
public class OccultismPolymorph {

    public static final String MOD_ID = "polymorphic_occultism";


    public OccultismPolymorph() {
        // Checking the distribution keeps ClientSetup and the client GUI classes it touches from
        // running on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientSetup.init();
        }
    }

    private static final class ClientSetup {
        static void init() {
            // Attach the Polymorph recipe selector to every storage controller screen
            PolymorphApi.client().registerWidget(screen -> {
                if (screen instanceof StorageControllerGuiBase<?> gui) {
                    // The cast only narrows the wildcard type argument, because the instanceof
                    // pattern has already matched the screen type.
                    return new StorageControllerWidget((StorageControllerGuiBase<? extends StorageControllerContainerBase>) gui);
                }
                return null;
            });
        }
    }
}
