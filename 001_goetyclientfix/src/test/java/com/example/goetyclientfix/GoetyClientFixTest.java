/*
 * Checks the client-only cleanup mod against the stubbed Forge bus. Each test starts from a fresh
 * bus with the mod built on the client, posts logout or client tick events, and asserts which mob
 * targets, last-hurt links, capability flags and Goety static fields are cleared and which
 * survive. The Minecraft singleton and the ClientEvents statics are never reset between tests, so
 * each test sets the parts it reads.
 */
package com.example.goetyclientfix;

import static org.junit.jupiter.api.Assertions.*;

import com.Polarice3.Goety.client.events.ClientEvents;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.loading.FMLEnvironment;

class GoetyClientFixTest {
    final Minecraft mc = Minecraft.m_91087_();
    /**
     * Fresh for each test, as JUnit makes one instance per test method.
     */
    final ClientLevel level = new ClientLevel();
    final LocalPlayer player = new LocalPlayer(level, "Steve");
    final Mob hunter = new Mob(level);
    final LivingEntity victim = new LivingEntity(level);
    final Mob stalker = new Mob(level);

    /**
     * A fresh bus drops the listeners of earlier loads, so events reach only the mod built here.
     * The side is set first because the tests expect it to decide, at construction, whether the
     * mod subscribes.
     */
    static void load(Dist dist) {
        MinecraftForge.EVENT_BUS = new EventBus();
        FMLEnvironment.dist = dist;
        new GoetyClientFix();
    }

    static void tick(TickEvent.Phase phase, int times) {
        for (int i = 0; i < times; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
        }
    }

    @BeforeEach
    void join() {
        // Links that lead to the player (hunter's target, victim's attacker) and links that don't
        // (stalker's target and attacker), so tests can tell what a cleanup clears from what it
        // keeps.
        load(Dist.CLIENT);
        hunter.m_6710_(player);
        victim.m_6703_(player);
        stalker.m_6710_(victim);
        stalker.m_6703_(hunter);
    }

    @Test
    void subscribesOnTheClientOnly() {
        load(Dist.DEDICATED_SERVER);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(player));
        assertSame(player, hunter.m_5448_());
        load(Dist.CLIENT);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(player));
        assertNull(hunter.m_5448_());
    }

    @Test
    void logoutReleasesOnlyTheLeavingPlayer() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(null));
        assertSame(player, hunter.m_5448_());
        assertTrue(player.capsValid);

        ClientEvents.entity = hunter;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(player));
        assertNull(hunter.m_5448_());
        assertNull(victim.m_21188_());
        assertSame(victim, stalker.m_5448_());
        assertSame(hunter, stalker.m_21188_());
        assertFalse(player.capsValid);
        assertNull(ClientEvents.entity);
    }

    @Test
    void endTickCleansAReplacedPlayerAndLevel() {
        mc.f_91074_ = player;
        mc.f_91073_ = level;
        tick(TickEvent.Phase.END, 1);
        // Swaps both, as a dimension change does; only the next END phase should clean up the old
        // pair.
        mc.f_91074_ = new LocalPlayer(mc.f_91073_ = new ClientLevel(), "Steve");
        tick(TickEvent.Phase.START, 1);
        assertSame(player, hunter.m_5448_());
        assertTrue(level.capsValid);

        tick(TickEvent.Phase.END, 1);
        assertNull(hunter.m_5448_());
        assertFalse(player.capsValid);
        assertFalse(level.capsValid);
    }

    @Test
    void sweepsGoetyStaticsEvery600TicksWithAPlayer() {
        ClientEvents.entity = hunter;
        ClientEvents.entities.add(victim);
        mc.f_91074_ = null;
        tick(TickEvent.Phase.END, 600);
        assertSame(hunter, ClientEvents.entity);

        mc.f_91074_ = player;
        tick(TickEvent.Phase.END, 600);
        assertNull(ClientEvents.entity);
        assertTrue(ClientEvents.entities.isEmpty());

        // A list holding a non-entity is expected to be left whole, victim included.
        ClientEvents.entities.add("not an entity");
        ClientEvents.entities.add(victim);
        tick(TickEvent.Phase.END, 600);
        assertEquals(2, ClientEvents.entities.size());
    }
}
