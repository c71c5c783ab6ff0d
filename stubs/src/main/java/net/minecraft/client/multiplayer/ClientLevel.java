package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/** Stand-in for Minecraft's client level: the entities it holds. */
public class ClientLevel extends CapabilityProvider {
    public final List<Entity> entities = new ArrayList<>();

    public Iterable<Entity> m_104735_() {
        return entities;
    }
}
