// Stand-in for Forge's event bus together with FML's registration of @Mod.EventBusSubscriber classes.
package net.minecraftforge.eventbus;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

public class EventBus {

    private final List<Method> listeners = new ArrayList<>();

    /**
     * Registers the static @SubscribeEvent methods of every class in the mod's file that subscribes to this
     * bus on the client, as the game finds them at start.
     */
    public EventBus(String modId, Mod.EventBusSubscriber.Bus bus) {
        Path root = ModList.get().getModFileById(modId).getFile().findResource();

        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String className = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                Class<?> type = Class.forName(className, false, EventBus.class.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);

                // The side is always taken as CLIENT here, where FML uses the side the game is
                // running on.
                if (subscriber != null && subscriber.modid().equals(modId) && subscriber.bus() == bus
                        && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    Arrays.stream(type.getMethods())
                            .filter(method -> method.isAnnotationPresent(SubscribeEvent.class))
                            .forEach(listeners::add);
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        } catch (ClassNotFoundException exception) {
            throw new IllegalStateException(exception);
        }
    }

    /**
     * Calls every listener whose parameter takes this event.
     */
    public void post(Event event) {
        // Listeners run in the order they were found, with no priorities or cancellation, unlike
        // Forge's bus.
        for (Method listener : listeners) {
            if (listener.getParameterTypes()[0].isInstance(event)) {
                try {
                    listener.invoke(null, event);
                } catch (InvocationTargetException exception) {
                    throw new IllegalStateException(exception.getCause());
                } catch (IllegalAccessException exception) {
                    throw new IllegalStateException(exception);
                }
            }
        }
    }
}
