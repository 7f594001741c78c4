// Stand-in for Minecraft's CompoundTag: named boolean and long values; a missing one reads as false or 0.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {

    private final Map<String, Object> tags = new HashMap<>();

    public boolean m_128471_(String key) {
        // A long stored under the key reads as false here, whereas Minecraft converts any number.
        return tags.get(key) instanceof Boolean value && value;
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, value);
    }

    public long m_128454_(String key) {
        return tags.get(key) instanceof Long value ? value : 0L;
    }

    public void m_128356_(String key, long value) {
        tags.put(key, value);
    }
}
