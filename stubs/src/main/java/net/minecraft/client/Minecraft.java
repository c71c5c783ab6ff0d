package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

/** Stand-in for Minecraft's client: the one instance, whose player and level the host sets. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
