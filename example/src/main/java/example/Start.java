/*
 * Runs the mods without the game. It sets the physical side from the first argument and, for each
 * META-INF/mods.toml on the classpath, constructs the class whose @Mod id matches. On the client
 * it then plays one session through the shared Forge bus, printing what the mods' listeners
 * changed. Session state lives in the Minecraft singleton, Goety's static fields and the Polymorph
 * client, so every load finishes before play starts; the server only reports listener and factory
 * counts.
 */
package example;

import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.Polarice3.Goety.client.events.ClientEvents;
import com.illusivesoulworks.polymorph.api.PolymorphApi;
import com.illusivesoulworks.polymorph.client.recipe.widget.PlayerRecipesWidget;
import com.klikli_dev.occultism.client.gui.storage.StorageControllerGuiBase;
import com.klikli_dev.occultism.common.container.storage.StorageControllerContainerBase;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * The start: does the host's part for the mods, on the stand-ins of stubs/. It loads each mod from its
 * mods.toml as Forge does, then on the client plays one session. Argument: client (the default) or server.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        // log4j-api alone, with its simple logger at DEBUG so that the mods' debug lines show
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        System.setProperty("org.apache.logging.log4j.simplelog.level", "DEBUG");
        // Any first argument other than server, or none, gives the client.
        FMLEnvironment.dist = args.length > 0 && args[0].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        // One URL per jar or directory carrying a mods.toml, in class path order.
        for (URL toml : Collections.list(Start.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            load(toml);
        }
        if (FMLEnvironment.dist == Dist.CLIENT) {
            play();
        } else {
            System.out.println("server: " + MinecraftForge.EVENT_BUS.listeners.size() + " listeners on the Forge bus, "
                    + PolymorphApi.client().factories.size() + " Polymorph factories");
        }
    }

    /** Constructs the class whose @Mod value is the modId; class files are read, not loaded, to find it. */
    static void load(URL toml) throws Exception {
        // Only the first modId entry is used; with none, find fails and group(1) below throws
        // IllegalStateException.
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"(.+?)\"").matcher(new String(toml.openStream().readAllBytes()));
        modId.find();
        URI uri = toml.toURI();
        if (uri.getScheme().equals("jar")) {
            // Path.of can resolve a jar: URI only once a zip file system for that jar is open.
            FileSystems.newFileSystem(uri, Map.of());
        }
        // mods.toml sits in META-INF under the class root, so two parents up is that root:
        // classes/META-INF/mods.toml gives classes.
        Path root = Path.of(uri).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            // Casting the iterator method to Iterable lets the stream feed a for-each loop; the
            // try closes the walk.
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                // ISO-8859-1 maps each byte to one char, so the annotation's descriptor in the
                // constant pool is found as text. Classes that never mention Mod are skipped
                // without being loaded.
                if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lnet/minecraftforge/fml/common/Mod;")) {
                    continue;
                }
                // The path relative to the root, such as com/x/Main.class, becomes the binary name
                // com.x.Main.
                Class<?> type = Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'));
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId.group(1))) {
                    // The context constructor is tried first, with a new context and so a bus of
                    // its own per mod; without either constructor the NoSuchMethodException ends
                    // main.
                    try {
                        type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext());
                    } catch (NoSuchMethodException e) {
                        type.getConstructor().newInstance();
                    }
                    System.out.println("loaded " + mod.value());
                    // Only the first matching class of each mods.toml is constructed.
                    return;
                }
            }
        }
        System.out.println("no @Mod class carries the id " + modId.group(1) + " of " + toml);
    }

    static void play() {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_ = new ClientLevel();
        LocalPlayer player = mc.f_91074_ = new LocalPlayer(level, "Steve");
        Mob hunter = new Mob(level);
        LivingEntity victim = new LivingEntity(level);
        Mob stalker = new Mob(level);
        hunter.m_6710_(player);
        victim.m_6703_(player);
        stalker.m_6710_(victim);
        ClientEvents.entity = hunter;
        ClientEvents.entities.add(victim);
        System.out.println("joined: Goety fields hold " + ClientEvents.entity + " and " + ClientEvents.entities);

        // 600 START/END pairs, the period after which GoetyClientFixTest expects a sweep while a
        // player is present.
        for (int i = 0; i < 600; i++) {
            tick();
        }
        System.out.println("600 ticks: Goety fields hold " + ClientEvents.entity + " and " + ClientEvents.entities);

        // Swaps player and level as a dimension change does; the one tick after lets its END phase
        // find the old pair.
        LocalPlayer next = mc.f_91074_ = new LocalPlayer(mc.f_91073_ = new ClientLevel(), "Steve");
        tick();
        System.out.println("dimension change: old mob targets " + hunter.m_5448_() + ", other mob targets "
                + stalker.m_5448_() + ", old level caps valid " + level.capsValid);

        StorageControllerContainerBase menu = new StorageControllerContainerBase();
        menu.f_38839_.addAll(List.of(new Slot(), new Slot(), new Slot()));
        open(new StorageControllerGuiBase<>(menu));
        open(new AbstractContainerScreen<>(new AbstractContainerMenu()));

        // Made in the new level, so a logout of next can reach it.
        Mob guard = new Mob(next.f_108545_);
        guard.m_6710_(next);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(next));
        System.out.println("logged out: its level's mob targets " + guard.m_5448_() + ", player caps valid " + next.capsValid);
    }

    static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    static void open(AbstractContainerScreen<?> screen) {
        PlayerRecipesWidget widget = PolymorphApi.client().widgetFor(screen);
        System.out.println("opened " + screen.getClass().getSimpleName() + ": " + (widget == null ? "no widget"
                : widget.getClass().getSimpleName() + " on slot " + screen.m_6262_().f_38839_.indexOf(widget.outputSlot)));
    }
}
