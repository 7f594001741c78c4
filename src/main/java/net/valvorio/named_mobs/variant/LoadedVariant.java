/*
 * Pairs a parsed VariantDefinition with the values VariantManager resolved for it: the registry
 * id, the entity type, and the absolute, normalized JSON and texture-folder paths. Its only logic
 * turns a state's texture filename into a path.
 */
package net.valvorio.named_mobs.variant;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class LoadedVariant {

    private final VariantDefinition definition;
    private final ResourceLocation entityId;
    private final EntityType<?> entityType;
    private final Path jsonFile;
    private final Path textureFolder;

    public LoadedVariant(
            VariantDefinition definition,
            ResourceLocation entityId,
            EntityType<?> entityType,
            Path jsonFile,
            Path textureFolder
    ) {
        this.definition = definition;
        this.entityId = entityId;
        this.entityType = entityType;
        this.jsonFile = jsonFile;
        this.textureFolder = textureFolder;
    }

    public VariantDefinition getDefinition() {
        return definition;
    }

    public ResourceLocation getEntityId() {
        return entityId;
    }

    public EntityType<?> getEntityType() {
        return entityType;
    }

    public Path getJsonFile() {
        return jsonFile;
    }

    public Path getTextureFolder() {
        return textureFolder;
    }

    /**
     * The lookup goes through VariantDefinition.getTexture, so the 'default' fallback applies.
     * With folder /cfg/wolf/textures and textures {default: a.png}, state 'angry' resolves to
     * /cfg/wolf/textures/a.png. Returns null when neither the state nor 'default' has a non-blank
     * filename.
     */
    public Path getTexturePath(String state) {
        String textureName = definition.getTexture(state);

        if (textureName == null) {
            return null;
        }

        return textureFolder.resolve(textureName).normalize();
    }

    @Override
    public String toString() {
        return "LoadedVariant{"
                + "entityId=" + entityId
                + ", name='" + definition.getName() + '\''
                + ", jsonFile=" + jsonFile
                + ", textureFolder=" + textureFolder
                + '}';
    }
}
