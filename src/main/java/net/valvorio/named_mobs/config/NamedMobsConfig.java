/*
 * Builds the mod's Forge config spec once, in the static initialiser, and exposes each option as a
 * BooleanValue. The event handlers and the pig render layer read these values with get() each time
 * they use them. The options sit in two sections: "variants" for the Technoblade pig, and
 * "features" for trader persistence, the Killer Bunny and the zombie Giant. All five options
 * default to true.
 */
package net.valvorio.named_mobs.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class NamedMobsConfig {

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ENABLE_TECHNOBLADE_PIG;
    public static final ForgeConfigSpec.BooleanValue ENABLE_NAMED_WANDERING_TRADER_PERSISTENCE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_NAMED_TRADER_LLAMA_PERSISTENCE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_KILLER_BUNNY;
    public static final ForgeConfigSpec.BooleanValue ENABLE_ZOMBIE_GIANT;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.comment(
                "Named Mobs configuration",
                "Each option enables or disables an individual named mob variant or feature."
        );

        // Each push opens a nested section that the following define calls fall under. The
        // matching pop must come before the next push, or "features" would end up nested inside
        // "variants".
        builder.push("variants");

        // Stored under the key "enableTechnobladePig" in "variants"; TechnobladePigLayer reads it
        // on every render call.
        ENABLE_TECHNOBLADE_PIG = builder
                .comment(
                        "When enabled, a pig named exactly \"Technoblade\"",
                        "uses the custom Technoblade pig texture and model."
                )
                .define("enableTechnobladePig", true);

        builder.pop();

        builder.push("features");

        // The next three keys and the Giant key below all land in "features", between this push
        // and the final pop.
        ENABLE_NAMED_WANDERING_TRADER_PERSISTENCE = builder
                .comment(
                        "When enabled, wandering traders with any custom name",
                        "will not despawn through their normal despawn timer.",
                        "Unnamed wandering traders are unaffected."
                )
                .define("namedWanderingTradersDoNotDespawn", true);

        ENABLE_NAMED_TRADER_LLAMA_PERSISTENCE = builder
                .comment(
                        "When enabled, trader llamas with any custom name",
                        "will not despawn through their normal despawn timer.",
                        "Unnamed trader llamas are unaffected."
                )
                .define("namedTraderLlamasDoNotDespawn", true);

        ENABLE_KILLER_BUNNY = builder
                .comment(
                        "When enabled, naming a rabbit \"The Killer Bunny\"",
                        "turns it into Minecraft's vanilla Killer Bunny variant."
                )
                .define("enableKillerBunny", true);

        ENABLE_ZOMBIE_GIANT = builder
                .comment(
                        "When enabled, a regular zombie named exactly \"Giant\"",
                        "turns into a Giant with zombie-like AI.",
                        "Changing the converted Giant's name turns it back into a zombie."
                )
                .define("enableZombieGiant", true);

        builder.pop();

        // build() is called last, after the final pop, so the spec holds every value defined
        // above.
        SPEC = builder.build();
    }

    /**
     * The private constructor blocks instantiation; the class only holds static fields.
     */
    private NamedMobsConfig() {
    }
}
