package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;

/** Stand-in for Forge's main bus; not final, so that a test can start from an empty bus. */
public class MinecraftForge {
    public static EventBus EVENT_BUS = new EventBus();
}
