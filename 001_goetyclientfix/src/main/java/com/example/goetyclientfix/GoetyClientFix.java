package com.example.goetyclientfix;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

/**
 * Goety Client Fix - Mod to fix/reduce client-side memory leak in:
 * 1. Goety (com.Polarice3.Goety)
 * 2. Goety Awaken (com.k1sak1.goetyawaken)
 *
 * This mod addresses memory leaks through:
 * 1. Reflection-based cleanup of static entity references in Goety client classes
 * 2. Automatic cleanup on player logout / dimension change
 * 3. Periodic scanning every 30 seconds for orphaned references
 *
 * Registers ClientLeakFixer to MinecraftForge.EVENT_BUS.
 */
@Mod(GoetyClientFix.MODID)
public class GoetyClientFix {
    public static final String MODID = "goetyclientfix";

    /**
     * The method reference is resolved only on the client, so ClientRegistrar and ClientLeakFixer
     * are never loaded on a dedicated server.
     */
    public GoetyClientFix() {
        // This mod only runs on client side
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> ClientRegistrar::registerEvents);
    }

    /**
     * Inner class for client-only registration.
     * This ensures the event classes are only loaded on client.
     */
    public static class ClientRegistrar {
        /**
         * Registering the Class object subscribes only static handler methods.
         */
        public static void registerEvents() {
            // Register the leak fixer event handler on the main Forge event bus
            MinecraftForge.EVENT_BUS.register(ClientLeakFixer.class);
        }
    }
}
