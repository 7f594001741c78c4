// Stand-in for Minecraft's Attributes: the movement speed attribute.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {

    public static final Attribute f_22279_ = new Attribute();

    private Attributes() {
    }
}
