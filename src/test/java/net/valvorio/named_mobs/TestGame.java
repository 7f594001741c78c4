/*
 * Acts as the game for the tests: a mod bus and a game bus, a start method that points FML at a
 * folder and constructs the mod, and helpers to spawn named entities, tick them, build a pig
 * renderer with the mod's layers and record what it draws. The buses are static fields, so every
 * test posts to the same two instances.
 */
package net.valvorio.named_mobs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.PigRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Plays the game's part in the tests: starts the mod over a game folder and posts events to its subscribers.
 */
public final class TestGame {

    /**
     * Created for the mod's id with the MOD and FORGE buses; tests post lifecycle and renderer
     * events to MOD_BUS and entity events to GAME_BUS.
     */
    public static final EventBus MOD_BUS = new EventBus(NamedMobs.MOD_ID, Mod.EventBusSubscriber.Bus.MOD);
    public static final EventBus GAME_BUS = new EventBus(NamedMobs.MOD_ID, Mod.EventBusSubscriber.Bus.FORGE);

    private TestGame() {
    }

    /**
     * Constructs the mod over the game folder and returns its config folder.
     */
    public static Path start(Path gameFolder) {
        // Loading the paths first makes CONFIGDIR resolve inside gameFolder while the mod
        // constructs; calling start again over the same folder constructs the mod over files left
        // by the earlier call, which tests use to check edited files are kept.
        FMLPaths.loadAbsolutePaths(gameFolder);
        new NamedMobs();
        return FMLPaths.CONFIGDIR.get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> T spawn(Level level, String type, String name) {
        Entity entity = EntityType.byString("minecraft:" + type).orElseThrow().m_20615_(level);

        // A null name leaves the entity unnamed, as the unnamed trader and plain giant cases need.
        if (name != null) {
            entity.m_6593_(Component.literal(name));
        }

        // Only a ServerLevel gets the entity added; on a client-side Level the entity exists but
        // is not in any entity list.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_7967_(entity);
        }

        return (T) entity;
    }

    public static void tick(LivingEntity entity) {
        // Advanced before the event is posted, so a subscriber counting ticks sees 20 on the
        // twentieth call, as the trader llama tests rely on.
        entity.f_19797_++;
        GAME_BUS.post(new LivingEvent.LivingTickEvent(entity));
    }

    public static PigRenderer pigRenderer() {
        // Same setup as the example game: definitions are registered into a fresh map, which then
        // backs the EntityModelSet given to AddLayers for the pig type only.
        Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
        MOD_BUS.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        PigRenderer renderer = new PigRenderer();
        MOD_BUS.post(new EntityRenderersEvent.AddLayers(Map.of(EntityType.f_20510_, renderer), new EntityModelSet(layers)));
        return renderer;
    }

    /**
     * Renders the pig and gives each texture drawn, followed by the cubes drawn with it.
     */
    public static List<Object> draw(PigRenderer renderer, Pig pig) {
        List<Object> drawn = new ArrayList<>();
        // Each render type adds its texture, and the returned consumer adds every cube drawn with
        // it after that texture, so the list interleaves textures and their cubes in draw order.
        renderer.m_7392_(pig, 0.0F, 0.0F, new PoseStack(), renderType -> {
            drawn.add(renderType.texture());
            return drawn::add;
        }, 0xF000F0);
        return drawn;
    }

    public static Path write(Path file, String text) {
        try {
            // Parent folders are made first so nested paths can be written into a fresh temp
            // folder; writeString then replaces any existing file.
            Files.createDirectories(file.getParent());
            return Files.writeString(file, text);
        } catch (IOException exception) {
            // Rethrown unchecked so callers need not declare IOException.
            throw new UncheckedIOException(exception);
        }
    }
}
