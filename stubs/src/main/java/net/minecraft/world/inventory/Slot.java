package net.minecraft.world.inventory;

/** Stand-in for Minecraft's container slot. */
public class Slot {
}
