/*
 * Runs the mod outside a real game over the folder given as the first argument. It constructs
 * NamedMobs, prints the config lines that set a value, then posts client setup and the two
 * renderer events on a mod bus so the pig renderer gets whatever layers subscribers add. Each
 * further argument, written type=name, spawns one entity into a fresh ServerLevel and announces it
 * on a game bus. The entities are then ticked for TICKS ticks, and the program prints each
 * entity's resulting state, the textures the pig renderer draws and every sound the level
 * recorded.
 */
package net.valvorio.named_mobs.example;

import java.io.IOException;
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.valvorio.named_mobs.NamedMobs;

/**
 * Plays the game's part over the stand-in: loads the mod from a game folder, spawns the entities given as
 * type=name, ticks them for 15 seconds of game time and prints what the mod did to them.
 */
public final class ExampleGame {

    /**
     * Fifteen seconds at 20 ticks per second, so 300 ticks.
     */
    private static final int TICKS = 15 * 20;

    private ExampleGame() {
    }

    public static void main(String[] args) throws IOException {
        // args[0] is required and throws ArrayIndexOutOfBoundsException when absent; the paths are
        // loaded before NamedMobs is constructed so that CONFIGDIR, read just below, resolves
        // inside the given folder.
        FMLPaths.loadAbsolutePaths(Path.of(args[0]));
        new NamedMobs();

        Path config = FMLPaths.CONFIGDIR.get().resolve("named_mobs-common.toml");
        System.out.println("Config file " + config + ":");
        // Keeps only key = value lines, which drops section headers and any comment without an
        // '='; readAllLines throws if no config file exists at that path.
        Files.readAllLines(config).stream().filter(line -> line.contains("=")).forEach(line -> System.out.println("  " + line.strip()));

        EventBus modBus = new EventBus(NamedMobs.MOD_ID, Mod.EventBusSubscriber.Bus.MOD);
        EventBus gameBus = new EventBus(NamedMobs.MOD_ID, Mod.EventBusSubscriber.Bus.FORGE);
        // Posted before the renderer events and before any entity exists, so whatever subscribers
        // do on client setup is already done when layers are added and ticks run.
        modBus.post(new FMLClientSetupEvent());

        Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
        // Subscribers fill this shared map, and the same map then backs the EntityModelSet handed
        // to AddLayers, so the layer definitions registered here are the ones added layers can
        // use.
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        PigRenderer pigRenderer = new PigRenderer();
        // Only the pig type is offered to AddLayers, so the pig renderer is the only renderer
        // subscribers can extend; it is kept to draw pigs in the report.
        modBus.post(new EntityRenderersEvent.AddLayers(Map.of(EntityType.f_20510_, pigRenderer), new EntityModelSet(layers)));

        ServerLevel level = new ServerLevel();

        // Arguments from index 1 on are type=name: "minecraft:pig=Technoblade" has '=' at index 13
        // and splits into "minecraft:pig" and "Technoblade". Without '=' indexOf gives -1 and
        // substring(0, -1) throws, and an unknown type makes orElseThrow throw
        // NoSuchElementException.
        for (int i = 1; i < args.length; i++) {
            int split = args[i].indexOf('=');
            Entity entity = EntityType.byString(args[i].substring(0, split)).orElseThrow().m_20615_(level);
            entity.m_6593_(Component.literal(args[i].substring(split + 1)));
            // The entity is grounded and added to the level before EntityJoinLevelEvent is posted,
            // so subscribers already find it in the level.
            entity.setOnGround(true);
            level.m_7967_(entity);
            gameBus.post(new EntityJoinLevelEvent(entity, level));
        }

        // Game time follows the loop counter from 1 to TICKS, so anything timed by the level sees
        // the same count as the ticks.
        for (int tick = 1; tick <= TICKS; tick++) {
            level.setGameTime(tick);

            // Iterates a copy because a tick event can change the level's entity list, such as
            // replacing a zombie with a giant; walking the live list would then fail or skip
            // entries.
            for (Entity entity : List.copyOf(level.getEntities())) {
                // f_19797_ is advanced before the event is posted, in the same order TestGame.tick
                // uses.
                entity.f_19797_++;

                // Entities whose m_6084_ check is false get no event, which skips an entity that
                // was replaced earlier in this same tick but is still in the copy.
                if (entity instanceof LivingEntity living && living.m_6084_()) {
                    gameBus.post(new LivingEvent.LivingTickEvent(living));
                }
            }
        }

        System.out.println("Entities after " + TICKS + " ticks:");

        for (Entity entity : level.getEntities()) {
            // One line per entity: type and name first, then the mob fields, then at most one
            // type-specific field.
            StringBuilder line = new StringBuilder("  " + entity.m_6095_() + " named '" + entity.m_7770_().getString() + "'");

            if (entity instanceof Mob mob) {
                // Goals and targets are counted separately, so a change to either shows on its
                // own.
                line.append(", persistent ").append(mob.isPersistenceRequired())
                        .append(", speed ").append(mob.m_21051_(Attributes.f_22279_).getValue())
                        .append(", goals ").append(mob.f_21345_.getAvailableGoals().size())
                        .append(" + targets ").append(mob.f_21346_.getAvailableGoals().size());
            }

            // The else-if chain means only the first matching type adds a field.
            if (entity instanceof Rabbit rabbit) {
                line.append(", variant ").append(rabbit.m_28554_());
            } else if (entity instanceof WanderingTrader trader) {
                line.append(", despawn delay ").append(trader.getDespawnDelay());
            } else if (entity instanceof TraderLlama llama) {
                line.append(", despawn delay ").append(llama.getDespawnDelay());
            } else if (entity instanceof Pig pig) {
                List<ResourceLocation> drawn = new ArrayList<>();
                // The buffer source records each render type's texture and returns a consumer that
                // discards every cube, so only the textures drawn are collected, in draw order.
                pigRenderer.m_7392_(pig, 0.0F, 0.0F, new PoseStack(), renderType -> {
                    drawn.add(renderType.texture());
                    return cube -> { };
                }, 0xF000F0);
                line.append(", textures drawn ").append(drawn);
            }

            System.out.println(line);
        }

        System.out.println("Sounds played:");
        // Sounds are printed in the order the level recorded them, volume to two decimals and
        // pitch to three.
        level.getPlayedSounds().forEach(sound -> System.out.printf("  %s volume %.2f pitch %.3f%n",
                sound.sound().location(), sound.volume(), sound.pitch()));
    }
}
