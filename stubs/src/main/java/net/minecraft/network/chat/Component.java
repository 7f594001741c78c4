// Stand-in for Minecraft's Component: a text whose string the mod reads.
package net.minecraft.network.chat;

public interface Component {

    String getString();

    static Component literal(String text) {
        return () -> text;
    }
}
