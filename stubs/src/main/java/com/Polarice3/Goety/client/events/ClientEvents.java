package com.Polarice3.Goety.client.events;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

/** Stand-in for a Goety client class whose static fields can hold entities. */
public class ClientEvents {
    public static Entity entity;
    public static final List<Object> entities = new ArrayList<>();
}
