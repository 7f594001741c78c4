/*
 * Checks that a zombie named Giant is replaced on its first tick by a giant that carries over the
 * zombie's placement, motion, name, flags, equipment and effects, and that such a giant turns back
 * into a zombie once renamed. A giant spawned as a giant is never turned back, so only replacement
 * giants are marked for it. Health is scaled both ways: 10 on the zombie becomes 50 on the giant
 * and 10 again on return. Nothing happens on a client-side level.
 */
package net.valvorio.named_mobs.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.valvorio.named_mobs.TestGame;

class TurnZombieIntoGiantTest {

    private final ServerLevel level = new ServerLevel();

    @TempDir
    Path game;

    @BeforeEach
    void start() {
        TestGame.start(game);
    }

    @Test
    void aZombieNamedGiantIsReplacedByATaggedGiantThatTurnsBackWhenRenamed() {
        Zombie zombie = TestGame.spawn(level, "zombie", "Giant");
        // The seven distinct values set here are read back from the giant in the same order in the
        // list assertion below, so a swapped field shows up.
        zombie.m_7678_(1.0D, 64.0D, -3.0D, 90.0F, 10.0F);
        zombie.m_5618_(80.0F);
        zombie.m_5616_(85.0F);
        Vec3 motion = new Vec3(0.1D, 0.0D, 0.2D);
        zombie.m_20256_(motion);
        // Each flag and the 40 set below are expected back on the giant, which must also be
        // persistent.
        zombie.m_20340_(true);
        zombie.m_21557_(true);
        zombie.m_20331_(true);
        zombie.m_146915_(true);
        zombie.m_7311_(40);
        zombie.m_21153_(10.0F);
        // A new Item gives the sword a unique identity, so the giant's hand must hold that same
        // item while the zombie's hand ends up empty.
        ItemStack sword = new ItemStack(new Item(), 1);
        zombie.m_8061_(EquipmentSlot.MAINHAND, sword);
        MobEffectInstance effect = new MobEffectInstance(new MobEffect(), 200);
        zombie.m_7292_(effect);

        TestGame.tick(zombie);

        // The zombie is no longer in the level and the giant is its only entity.
        Giant giant = (Giant) level.getEntities().get(0);
        assertEquals(1, level.getEntities().size());
        assertFalse(zombie.m_6084_());
        assertTrue(zombie.m_6844_(EquipmentSlot.MAINHAND).m_41619_());
        assertEquals(List.of(1.0D, 64.0D, -3.0D, 90.0F, 10.0F, 80.0F, 85.0F), List.of(giant.m_20185_(), giant.m_20186_(),
                giant.m_20189_(), giant.m_146908_(), giant.m_146909_(), giant.f_20883_, giant.m_6080_()));
        // Motion must be the very same Vec3 object, while the effect below must be a new instance
        // of the same effect.
        assertSame(motion, giant.m_20184_());
        assertEquals("Giant", giant.m_7770_().getString());
        assertEquals(List.of(true, true, true, true, true), List.of(giant.m_20151_(), giant.m_21525_(), giant.m_20147_(),
                giant.m_142038_(), giant.isPersistenceRequired()));
        assertEquals(40, giant.m_20094_());
        // 10 health on the zombie becomes 50 on the giant.
        assertEquals(50.0F, giant.m_21223_());
        assertSame(sword.getItem(), giant.m_6844_(EquipmentSlot.MAINHAND).getItem());
        MobEffectInstance copied = giant.m_21220_().iterator().next();
        assertNotSame(effect, copied);
        assertSame(effect.getEffect(), copied.getEffect());

        giant.m_6593_(Component.literal("Bob"));
        // Renaming and ticking turns this giant back, carrying 50 health back down to 10 and the
        // new name along.
        TestGame.tick(giant);

        Zombie back = (Zombie) level.getEntities().get(0);
        assertEquals(List.of(back), level.getEntities());
        assertEquals(10.0F, back.m_21223_());
        assertEquals("Bob", back.m_7770_().getString());
    }

    @Test
    void healthStaysAtLeastOne() {
        Zombie zombie = TestGame.spawn(level, "zombie", "Giant");
        // 0.1 would scale to 0.5, which is raised to the lower bound of 1.
        zombie.m_21153_(0.1F);

        TestGame.tick(zombie);

        assertEquals(1.0F, ((Giant) level.getEntities().get(0)).m_21223_());
    }

    @Test
    void anUntaggedGiantIsNeverTurnedIntoAZombie() {
        Giant giant = TestGame.spawn(level, "giant", "Bob");

        TestGame.tick(giant);

        assertEquals(List.of(giant), level.getEntities());
    }

    @Test
    void nothingHappensOnAClientSideLevel() {
        // spawn does not add the zombie to a client-side level, and it must still pass the m_6084_
        // check after ticking.
        Zombie zombie = TestGame.spawn(new Level(true), "zombie", "Giant");

        TestGame.tick(zombie);

        assertTrue(zombie.m_6084_());
    }
}
