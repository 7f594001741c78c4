/*
 * Mod entry point constructed by Forge. It registers the common config spec under the file
 * named_mobs-common.toml, then loads variant definitions from named_mobs/variants inside the
 * config directory.
 */
package net.valvorio.named_mobs;

import net.valvorio.named_mobs.config.NamedMobsConfig;
import net.valvorio.named_mobs.variant.VariantManager;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod(NamedMobs.MOD_ID)
public class NamedMobs {

    public static final String MOD_ID = "named_mobs";

    public NamedMobs() {
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON,
                NamedMobsConfig.SPEC,
                "named_mobs-common.toml"
        );

        // This runs in the constructor, so variants are loaded before client setup asks for their
        // textures.
        VariantManager.load(
                FMLPaths.CONFIGDIR.get()
                        .resolve("named_mobs")
                        .resolve("variants")
        );
    }
}
