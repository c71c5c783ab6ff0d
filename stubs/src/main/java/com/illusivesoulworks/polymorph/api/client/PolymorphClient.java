package com.illusivesoulworks.polymorph.api.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import com.illusivesoulworks.polymorph.client.recipe.widget.PlayerRecipesWidget;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

/** Stand-in for Polymorph's client: the recipe widget factories that mods register. */
public class PolymorphClient {
    public final List<Function<AbstractContainerScreen<?>, PlayerRecipesWidget>> factories = new ArrayList<>();

    public void registerWidget(Function<AbstractContainerScreen<?>, PlayerRecipesWidget> factory) {
        factories.add(factory);
    }

    /** Called when a container screen opens: the first widget a factory gives, or null. */
    public PlayerRecipesWidget widgetFor(AbstractContainerScreen<?> screen) {
        return factories.stream().map(factory -> factory.apply(screen)).filter(Objects::nonNull).findFirst().orElse(null);
    }
}
