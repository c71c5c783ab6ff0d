package net.minecraftforge.client.event;

import net.minecraft.client.player.LocalPlayer;

/** Stand-in for Forge's events of the local player's connection. */
public class ClientPlayerNetworkEvent {
    private final LocalPlayer player;

    public ClientPlayerNetworkEvent(LocalPlayer player) {
        this.player = player;
    }

    public LocalPlayer getPlayer() {
        return player;
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
        /**
         * Takes only the player; Forge's constructor also takes the game mode and the connection.
         */
        public LoggingOut(LocalPlayer player) {
            super(player);
        }
    }
}
