/*
 * Checks the mod's startup and its five config options end to end over a temporary game folder.
 * Each test starts the mod through TestGame, after writing a config file where needed, and then
 * featuresThatAct spawns one entity per feature, ticks it and reads back whether that option's
 * feature did its work. The result is compared with featuresOnBut, the expected map with every
 * option on except the one named. Both maps are keyed by OPTIONS, so its entries and the indexes
 * used in featuresThatAct must stay aligned.
 */
package net.valvorio.named_mobs;

import static net.valvorio.named_mobs.TestGame.spawn;
import static net.valvorio.named_mobs.TestGame.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.valvorio.named_mobs.variant.VariantManager;

class NamedMobsTest {

    /**
     * Each entry is section.key as written in the TOML file; featuresThatAct reads them by index,
     * so reordering this list changes which check is reported under which option.
     */
    private static final List<String> OPTIONS = List.of(
            "variants.enableTechnobladePig",
            "features.namedWanderingTradersDoNotDespawn",
            "features.namedTraderLlamasDoNotDespawn",
            "features.enableKillerBunny",
            "features.enableZombieGiant");

    @TempDir
    Path game;

    @Test
    void startRegistersTheConfigAndLoadsTheInstalledDefaultVariant() {
        Path config = TestGame.start(game);

        assertTrue(Files.isRegularFile(config.resolve("named_mobs-common.toml")));
        assertEquals(List.of("Sissi"), VariantManager.getVariants().stream().map(variant -> variant.getDefinition().getName()).toList());
        // The default variant is installed below the config folder at
        // minecraft/wolf/variants/sissi.json, and the loaded variant points at that installed
        // file.
        assertEquals(config.resolve("named_mobs/variants/minecraft/wolf/variants/sissi.json"), VariantManager.getVariants().get(0).getJsonFile());
    }

    @Test
    void aMissingConfigIsWrittenWithEveryOptionOnAndItsComment() throws IOException {
        String written = Files.readString(TestGame.start(game).resolve("named_mobs-common.toml"));

        for (String option : OPTIONS) {
            // split takes a regex, so the dot is escaped: "features.enableKillerBunny" gives
            // section "features" and key "enableKillerBunny".
            String[] sectionAndKey = option.split("\\.");
            assertTrue(written.contains("[" + sectionAndKey[0] + "]"), written);
            assertTrue(written.contains(sectionAndKey[1] + " = true"), written);
        }

        assertTrue(written.contains("#When enabled, naming a rabbit \"The Killer Bunny\""), written);
        assertEquals(featuresOnBut(null), featuresThatAct());
    }

    @ParameterizedTest
    @MethodSource("options")
    void eachOptionSetToFalseTurnsOffItsOwnFeatureOnly(String option) {
        String[] sectionAndKey = option.split("\\.");
        // Only one key is written, alone in its section; every other option is still expected on,
        // so a key missing from the file has to behave as true.
        TestGame.write(game.resolve("config/named_mobs-common.toml"), "[" + sectionAndKey[0] + "]\n" + sectionAndKey[1] + " = false\n");
        TestGame.start(game);

        assertEquals(featuresOnBut(option), featuresThatAct());
    }

    static List<String> options() {
        return OPTIONS;
    }

    /**
     * A null option matches no entry, so every value is true; given "features.enableZombieGiant"
     * only that entry is false. The LinkedHashMap keeps OPTIONS order so a failing comparison
     * prints both maps in the same order.
     */
    private static Map<String, Boolean> featuresOnBut(String option) {
        Map<String, Boolean> features = new LinkedHashMap<>();
        OPTIONS.forEach(each -> features.put(each, !each.equals(option)));
        return features;
    }

    /**
     * Runs each feature once and tells, by its option, whether it acted.
     */
    private static Map<String, Boolean> featuresThatAct() {
        ServerLevel level = new ServerLevel();
        Pig pig = spawn(level, "pig", "Technoblade");
        WanderingTrader trader = spawn(level, "wandering_trader", "Trader Joe");
        TraderLlama llama = spawn(level, "trader_llama", "Lola");
        Rabbit rabbit = spawn(level, "rabbit", "The Killer Bunny");
        Zombie zombie = spawn(level, "zombie", "Giant");
        // Set to 19 so the single tick below raises it to 20, the tick on which a named llama is
        // made persistent.
        llama.f_19797_ = 19;
        // The pig is not ticked, because its feature is judged by drawing it instead.
        List.of(trader, llama, rabbit, zombie).forEach(TestGame::tick);

        Map<String, Boolean> acted = new LinkedHashMap<>();
        // The pig feature counts as acting when drawing the pig records anything at all.
        acted.put(OPTIONS.get(0), !TestGame.draw(TestGame.pigRenderer(), pig).isEmpty());
        // 48000 is the despawn delay a named trader is held at after one tick.
        acted.put(OPTIONS.get(1), trader.getDespawnDelay() == 48000);
        acted.put(OPTIONS.get(2), llama.isPersistenceRequired());
        acted.put(OPTIONS.get(3), rabbit.m_28554_() == Rabbit.Variant.EVIL);
        // The conversion counts as done when any Giant is in the level afterwards, since the
        // zombie is replaced rather than changed.
        acted.put(OPTIONS.get(4), level.getEntities().stream().anyMatch(Giant.class::isInstance));
        return acted;
    }
}
