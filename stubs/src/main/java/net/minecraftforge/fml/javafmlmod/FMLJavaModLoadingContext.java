package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.EventBus;

/** Stand-in for Forge's context handed to a mod's constructor; each mod has its own bus. */
public class FMLJavaModLoadingContext {
    private final EventBus modEventBus = new EventBus();

    public EventBus getModEventBus() {
        return modEventBus;
    }
}
