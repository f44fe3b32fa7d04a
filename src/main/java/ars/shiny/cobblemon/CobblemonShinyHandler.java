/*
 * Hooks into two Cobblemon events so that an active ritual nearby changes how Pokemon are
 * generated. The shiny-chance hook divides the rate by the multiplier of a ritual near the player.
 * The spawn hook randomly cancels spawns whose types miss the ritual's target type. Both hooks
 * find the strongest ritual through ActiveShinyRituals, searching from the player's position for
 * shinies and from the spawning entity's position for spawns, and both use the same type matcher.
 */
package ars.shiny.cobblemon;

import ars.shiny.ArsShiny;
import ars.shiny.ritual.ActiveShinyRituals;
import ars.shiny.ritual.ShinyRitualSettings;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CobblemonShinyHandler {
    private static boolean registered = false;

    public static void register() {
        // The flag turns repeated calls into a no-op, so each listener is subscribed once instead
        // of stacking.
        if (registered) return;
        registered = true;

        registerShinyChanceBoost();
        registerSpawnTypeBias();
    }

    private static void registerShinyChanceBoost() {
        CobblemonEvents.SHINY_CHANCE_CALCULATION.subscribe(event -> {
            event.addModificationFunction((chance, player, pokemon) -> {
                // Without a server player there is no level or position to search, so the rate is
                // left unchanged.
                if (!(player instanceof ServerPlayer serverPlayer)) return chance;
                if (!(serverPlayer.level() instanceof ServerLevel level)) return chance;

                ShinyRitualSettings settings = ActiveShinyRituals.getBestSettingsNear(level, serverPlayer.blockPosition());
                if (settings == null) {
                    ArsShiny.LOGGER.debug(
                            "Ars Shiny: shiny event fired, but no active ritual near player at {}. Original rate: 1/{}",
                            serverPlayer.blockPosition(),
                            chance
                    );
                    return chance;
                }

                // A ritual with a target type only boosts Pokemon of that type, and all others
                // keep their normal rate.
                if (settings.hasTargetType() && !pokemonHasType(pokemon, settings.targetType())) {
                    return chance;
                }

                // The chance is the N of a 1-in-N rate, so dividing it shrinks the denominator:
                // 4096 with an 18x multiplier gives about 227.6. Clamping at 1 stops the odds from
                // going past a certain shiny.
                float boostedRate = Math.max(1.0F, chance / settings.shinyMultiplier());

                ArsShiny.LOGGER.debug(
                        "Ars Shiny: boosted shiny rate from 1/{} to 1/{} with {}x multiplier. Target type: {}",
                        chance,
                        boostedRate,
                        settings.shinyMultiplier(),
                        settings.hasTargetType() ? settings.targetType() : "any"
                );

                return boostedRate;
            });
        });
    }

    private static void registerSpawnTypeBias() {
        CobblemonEvents.POKEMON_ENTITY_SPAWN.subscribe(event -> {
            PokemonEntity entity = event.getEntity();
            if (!(entity.level() instanceof ServerLevel level)) return;

            ShinyRitualSettings settings = ActiveShinyRituals.getBestSettingsNear(level, entity.blockPosition());
            if (settings == null || !settings.hasTargetType()) return;

            Pokemon pokemon = entity.getPokemon();
            if (pokemonHasType(pokemon, settings.targetType())) return;

            // Spawns of the target type already returned above, so only non-target spawns reach
            // this roll. With a reject chance of 0.30, about three in ten of them are canceled.
            if (level.random.nextFloat() < settings.nonTargetRejectChance()) {
                event.cancel();
                ArsShiny.LOGGER.debug("Canceled non-{} Cobblemon spawn near ritual", settings.targetType());
            }
        });
    }

    private static boolean pokemonHasType(Pokemon pokemon, String targetType) {
        // Matches either the type's name or its Showdown ID, ignoring case, so a setting such as
        // "fire" matches whichever form the type reports. A null Pokemon or a blank target never
        // matches.
        if (pokemon == null || targetType == null || targetType.isBlank()) return false;

        for (ElementalType type : pokemon.getTypes()) {
            String name = type.getName();
            String showdownId = type.getShowdownId();

            if (name != null && name.equalsIgnoreCase(targetType)) return true;
            if (showdownId != null && showdownId.equalsIgnoreCase(targetType)) return true;
        }

        return false;
    }
}
