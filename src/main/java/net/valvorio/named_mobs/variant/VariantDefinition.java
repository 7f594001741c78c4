/*
 * Mutable bean that Gson fills from a variant JSON file. The field initializers supply defaults
 * for keys the JSON omits, so enabled and case-sensitive matching are on unless the file turns
 * them off. Getters guard against fields set to null in the JSON and trim surrounding whitespace.
 * isValid is the gate VariantManager applies before registering a variant.
 */
package net.valvorio.named_mobs.variant;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VariantDefinition {

    private String entity = "";
    private String name = "";

    private boolean enabled = true;
    private boolean caseSensitive = true;

    private Map<String, String> textures = new HashMap<>();

    public String getEntity() {
        return entity == null ? "" : entity.trim();
    }

    public String getName() {
        return name == null ? "" : name.trim();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public Map<String, String> getTextures() {
        if (textures == null) {
            return Collections.emptyMap();
        }

        return Collections.unmodifiableMap(textures);
    }

    /**
     * Falls back to the 'default' entry only when the state key is absent. With {default: a.png,
     * angry: " "}, 'tame' gives a.png, but 'angry' gives null because its blank value is found and
     * then rejected.
     */
    public String getTexture(String state) {
        if (textures == null || textures.isEmpty()) {
            return null;
        }

        String texture = textures.get(state);

        if (texture == null && !VariantStateResolver.DEFAULT.equals(state)) {
            texture = textures.get(VariantStateResolver.DEFAULT);
        }

        if (texture == null || texture.isBlank()) {
            return null;
        }

        return texture.trim();
    }

    public boolean isValid() {
        return !getEntity().isBlank()
                && !getName().isBlank()
                && getTexture(VariantStateResolver.DEFAULT) != null;
    }

    public boolean matchesName(String mobName) {
        if (mobName == null) {
            return false;
        }

        // Only the stored name is trimmed; mobName is compared exactly as given.
        if (caseSensitive) {
            return getName().equals(mobName);
        }

        return getName().equalsIgnoreCase(mobName);
    }

    @Override
    public String toString() {
        return "VariantDefinition{"
                + "entity='" + getEntity() + '\''
                + ", name='" + getName() + '\''
                + ", enabled=" + enabled
                + ", caseSensitive=" + caseSensitive
                + ", textures=" + textures
                + '}';
    }
}
