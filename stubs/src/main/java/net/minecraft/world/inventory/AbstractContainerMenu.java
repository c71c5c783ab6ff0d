package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's container menu: its slots. */
public class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
}
