package net.minecraft.world.entity;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/** Stand-in for Minecraft's entity; one made in a level joins it. */
public class Entity extends CapabilityProvider {
    public Entity(ClientLevel level) {
        if (level != null) {
            level.entities.add(this);
        }
    }
}
