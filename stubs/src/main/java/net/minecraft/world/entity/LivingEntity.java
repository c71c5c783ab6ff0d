package net.minecraft.world.entity;

import net.minecraft.client.multiplayer.ClientLevel;

/** Stand-in for Minecraft's living entity: who last hurt it. */
public class LivingEntity extends Entity {
    private LivingEntity lastHurtByMob;

    public LivingEntity(ClientLevel level) {
        super(level);
    }

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public void m_6703_(LivingEntity mob) {
        lastHurtByMob = mob;
    }
}
