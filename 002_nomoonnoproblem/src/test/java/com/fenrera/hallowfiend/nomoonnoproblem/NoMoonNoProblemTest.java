/*
 * Checks that the mod's @Mod id appears as a quoted modId in the packaged mods.toml. It also
 * checks that the constructor asks its loading context for the mod bus, which an anonymous
 * subclass catches by setting a flag.
 */
package com.fenrera.hallowfiend.nomoonnoproblem;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

class NoMoonNoProblemTest {
    @Test
    void loadsFromModsTomlAndTakesItsBus() throws Exception {
        String toml = new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes());
        assertTrue(toml.contains("modId=\"" + nomoonnoproblem.class.getAnnotation(Mod.class).value() + "\""));

        boolean[] asked = {false};
        new nomoonnoproblem(new FMLJavaModLoadingContext() {
            @Override
            public EventBus getModEventBus() {
                asked[0] = true;
                return super.getModEventBus();
            }
        });
        assertTrue(asked[0]);
    }
}
