package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Minecraft's local player: its level and name. */
public class LocalPlayer extends LivingEntity {
    public final ClientLevel f_108545_;
    private final String name;

    /**
     * Takes only a level and name; Minecraft's constructor also takes the client, connection,
     * stats and recipe book.
     */
    public LocalPlayer(ClientLevel level, String name) {
        super(level);
        f_108545_ = level;
        this.name = name;
    }

    public Component m_7755_() {
        return () -> name;
    }
}
