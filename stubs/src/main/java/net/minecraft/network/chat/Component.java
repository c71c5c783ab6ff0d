package net.minecraft.network.chat;

/** Stand-in for Minecraft's text component: its plain text. */
public interface Component {
    String getString();
}
