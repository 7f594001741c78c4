/*
 * Checks that the pig renderer draws only a pig named exactly Technoblade a second time, with the
 * crowned model. The drawn list starts with the technoblade texture and holds eleven model pieces
 * after it. Any other name, the lowercase spelling included, gives an empty list.
 */
package net.valvorio.named_mobs.variant;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.renderer.entity.PigRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.valvorio.named_mobs.TestGame;

class VariantPigTechnobladeTest {

    @TempDir
    Path game;

    @Test
    void onlyAPigNamedExactlyTechnobladeIsDrawnAgainWithTheCrownedModel() {
        TestGame.start(game);
        PigRenderer renderer = TestGame.pigRenderer();
        ServerLevel level = new ServerLevel();

        List<Object> drawn = TestGame.draw(renderer, TestGame.spawn(level, "pig", "Technoblade"));

        // The first element is the texture; every element after it is a piece of the model.
        assertEquals(new ResourceLocation("named_mobs", "textures/entity/pig/technoblade.png"), drawn.get(0));
        // Head with snout, crown of four planes, body and four legs.
        assertEquals(11, drawn.size() - 1);
        assertEquals(List.of(), TestGame.draw(renderer, TestGame.spawn(level, "pig", "Bacon")));
        assertEquals(List.of(), TestGame.draw(renderer, TestGame.spawn(level, "pig", "technoblade")));
    }
}
