// Stand-in for Minecraft's ServerLevel: adds entities and keeps the sounds played in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    private final List<PlayedSound> playedSounds = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public boolean m_7967_(Entity entity) {
        return getEntities().add(entity);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The sound is only recorded, with player, position and source dropped; Minecraft's level
        // sends it to nearby players.
        playedSounds.add(new PlayedSound(sound, volume, pitch));
    }

    public List<PlayedSound> getPlayedSounds() {
        return playedSounds;
    }

    public record PlayedSound(SoundEvent sound, float volume, float pitch) {
    }
}
