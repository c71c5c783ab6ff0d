/*
 * Declares a Forge mod whose id, given in the @Mod annotation, must match the mod's metadata;
 * Forge constructs it with its loading context.
 */
package com.fenrera.hallowfiend.nomoonnoproblem;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("nomoonnoproblem")
public class nomoonnoproblem
{
    public nomoonnoproblem(FMLJavaModLoadingContext ctx)
    {
		ctx.getModEventBus();
    }
}
