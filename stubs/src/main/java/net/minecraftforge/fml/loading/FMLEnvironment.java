package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** Stand-in for Forge's loading environment; the loader sets the side it runs on. */
public class FMLEnvironment {
    public static Dist dist;
}
