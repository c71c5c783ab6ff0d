package net.minecraft.world.entity;

import net.minecraft.client.multiplayer.ClientLevel;

/** Stand-in for Minecraft's mob: its target. */
public class Mob extends LivingEntity {
    private LivingEntity target;

    public Mob(ClientLevel level) {
        super(level);
    }

    public LivingEntity m_5448_() {
        return target;
    }

    /**
     * Sets the field directly; Forge's Mob also posts a target change event.
     */
    public void m_6710_(LivingEntity target) {
        this.target = target;
    }
}
