package com.example.goetyclientfix;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * ClientPlayerLogout → runs when the local player logs out or is replaced (new server / dimension switch).
 *    Explicitly clears any stored references to the old LocalPlayer and ClientLevel from static/global
 *    fields inside Goety or Goety Awaken client-side classes so they can be garbage-collected.
 *
 * Periodic cleanup → every 30 seconds (600 ticks) performs a light sweep of common static fields
 *    in Goety client classes that may hold old player or level references.
 *
 * Low risk:
 * - All reflection-based operations are wrapped in try-catch blocks.
 * - Static fields are only cleared in Goety's own client classes.
 * - Uses WeakReference to track players/levels without preventing their garbage collection.
 */
@OnlyIn(Dist.CLIENT)
public class ClientLeakFixer {
    private static final Logger LOGGER = LogManager.getLogger("GoetyClientFix");
    
    // Track current player and level for detecting changes
    private static WeakReference<LocalPlayer> currentPlayerRef = new WeakReference<>(null);
    /**
     * Weak references keep tracking from holding a replaced player or level in memory; get()
     * returns null both before anything is tracked and after collection.
     */
    private static WeakReference<ClientLevel> currentLevelRef = new WeakReference<>(null);
    
    // Counter for periodic cleanup (30 seconds = 600 ticks)
    private static int tickCounter = 0;
    /**
     * At the normal 20 ticks per second, 600 END-phase ticks is 30 seconds.
     */
    private static final int CLEANUP_INTERVAL = 600;
    
    /**
     * Handle player logout - clear all references to the old player and level
     */
    @SubscribeEvent
    public static void onClientPlayerLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        LocalPlayer player = event.getPlayer();
        // Nothing to clean when the event carries no player.
        if (player == null) return;
        
        // Clear references to old player and level
        cleanupOldPlayer(player);
        
        LOGGER.debug("ClientPlayerLogout: Cleared references for player {}", 
                    player.m_7755_().getString());
    }
    
    /**
     * Track world changes and perform periodic cleanup every 30 seconds
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires in both START and END phases; acting only on END gives one counter
        // increment per tick.
        if (event.phase != TickEvent.Phase.END) return;
        
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer currentPlayer = mc.f_91074_;
        ClientLevel currentLevel = mc.f_91073_;
        
        LocalPlayer trackedPlayer = currentPlayerRef.get();
        
        // Detect player instance change (new server or dimension switch)
        if (currentPlayer != null && trackedPlayer != null && trackedPlayer != currentPlayer) {
            // Both must be non-null: on the first tick nothing is tracked yet, and a null current
            // player means no world is loaded rather than a replacement.
            cleanupOldPlayer(trackedPlayer);
            LOGGER.debug("Detected player instance change - cleaned up old LocalPlayer");
        }
        
        // Detect level instance change - use invalidateCaps as safe cleanup method
        ClientLevel trackedLevel = currentLevelRef.get();
        if (currentLevel != null && trackedLevel != null && trackedLevel != currentLevel) {
            // Invalidate old level's capabilities to trigger cleanup
            try {
                trackedLevel.invalidateCaps();
            } catch (Exception e) {
                // Silently ignore if invalidateCaps fails
            }
            LOGGER.debug("Detected level instance change - invalidated old ClientLevel caps");
        }
        
        // Update tracking references
        if (currentPlayer != trackedPlayer) {
            // A null current player resets tracking to an empty reference, so the next player seen
            // is adopted without cleanup here; logout is handled by the logout event.
            currentPlayerRef = new WeakReference<>(currentPlayer);
        }
        if (currentLevel != trackedLevel) {
            currentLevelRef = new WeakReference<>(currentLevel);
        }
        
        // Periodic cleanup every 30 seconds
        if (++tickCounter >= CLEANUP_INTERVAL) {
            // The counter runs even with no player; periodicCleanup skips the sweep in that case.
            tickCounter = 0;
            periodicCleanup(mc);
        }
    }
    
    /**
     * Clean up references to an old LocalPlayer instance
     */
    private static void cleanupOldPlayer(LocalPlayer oldPlayer) {
        // Use invalidateCaps as safe cleanup method
        try {
            // Exceptions are swallowed so the level and static-field steps below still run.
            oldPlayer.invalidateCaps();
        } catch (Exception e) {
            // Silently ignore if invalidateCaps fails
        }
        
        // Clear level reference if we can
        ClientLevel level = oldPlayer.f_108545_;
        // When the old player holds no level, only the static sweep runs.
        if (level != null) {
            // Clear any player-specific data from the level
            clearPlayerReferencesInLevel(level, oldPlayer);
        }
        
        // Clear Goety client-side static references
        clearGoetyClientReferences();
    }
    
    /**
     * Perform periodic cleanup of common leak sources
     */
    private static void periodicCleanup(Minecraft mc) {
        LocalPlayer currentPlayer = mc.f_91074_;
        if (currentPlayer == null) return;
        
        // Clear any entity references that might be stale
        clearGoetyClientReferences();
    }
    
    /**
     * Clear player references from the level
     */
    private static void clearPlayerReferencesInLevel(ClientLevel level, LocalPlayer player) {
        try {
            // Iterate loaded entities and drop target / last-attacker references to the old player
            for (Entity entity : level.m_104735_()) {
                if (entity instanceof Mob) {
                    Mob mob = (Mob) entity;
                    if (mob.m_5448_() == player) {
                        mob.m_6710_(null);
                    }
                }
                
                // Not an else: a Mob is also a LivingEntity, so it goes through both checks.
                if (entity instanceof LivingEntity) {
                    LivingEntity living = (LivingEntity) entity;
                    if (living.m_21188_() == player) {
                        living.m_6703_(null);
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.debug("Error clearing level references: {}", e.getMessage());
        }
    }
    
    /**
     * Clear static references in Goety and Goety Awaken client classes via reflection
     */
    private static void clearGoetyClientReferences() {
        // Clear ClientEvents static fields
        clearStaticEntityFields("com.Polarice3.Goety.client.events.ClientEvents");
        
        // Clear ClientEventHandler static fields
        clearStaticEntityFields("com.Polarice3.Goety.client.ClientEventHandler");
        
        // Clear Goety Awaken client handlers if present
        clearStaticEntityFields("com.k1sak1.goetyawaken.client.ClientEventHandler");
        clearStaticEntityFields("com.k1sak1.goetyawaken.client.ClientEvents");
        clearStaticEntityFields("com.k1sak1.goetyawaken.client.events.ClientTrailHandler");
    }
    
    /**
     * Use reflection to find and clear static fields that hold Entity/Level/Player references
     */
    private static void clearStaticEntityFields(String className) {
        try {
            // Class.forName also runs the class's static initializer if it has not run yet.
            Class<?> clazz = Class.forName(className);
            
            for (Field field : clazz.getDeclaredFields()) {
                // Check for static fields
                if (!Modifier.isStatic(field.getModifiers())) continue;
                
                // Only the declared type is matched, so a field declared as Object holding an
                // entity is left alone. Setting a static final field throws, which ends this
                // class's loop in the catch below.
                Class<?> fieldType = field.getType();
                
                // Clear fields that are Entity, ClientLevel, or LocalPlayer references
                if (Entity.class.isAssignableFrom(fieldType) ||
                    ClientLevel.class.isAssignableFrom(fieldType) ||
                    LocalPlayer.class.isAssignableFrom(fieldType)) {
                    
                    field.setAccessible(true);
                    Object value = field.get(null);
                    if (value != null) {
                        field.set(null, null);
                        LOGGER.debug("Cleared static field {}.{}", className, field.getName());
                    }
                }
                
                // Also check for Lists containing entities or weak references
                if (List.class.isAssignableFrom(fieldType)) {
                    field.setAccessible(true);
                    Object value = field.get(null);
                    if (value instanceof List<?>) {
                        List<?> list = (List<?>) value;
                        // Check if list contains entity-like objects
                        if (!list.isEmpty()) {
                            // Only the first element decides; a list starting with any other kind
                            // of item is kept even if later items are entities. An unmodifiable
                            // list throws on clear and likewise ends this class's loop.
                            Object first = list.get(0);
                            if (first instanceof Entity || first instanceof WeakReference) {
                                list.clear();
                                LOGGER.debug("Cleared static list {}.{}", className, field.getName());
                            }
                        }
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            // Class not found - expected if the corresponding mod is not installed
        } catch (Exception e) {
            LOGGER.debug("Error clearing static fields in {}: {}", className, e.getMessage());
        }
    }
}
