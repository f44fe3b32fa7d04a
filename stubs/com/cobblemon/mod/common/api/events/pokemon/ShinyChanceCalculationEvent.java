// Stand-in for Cobblemon's ShinyChanceCalculationEvent.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

public class ShinyChanceCalculationEvent {
    private final float baseChance;
    private final Pokemon pokemon;
    private final List<ModificationFunction> functions = new ArrayList<>();

    public ShinyChanceCalculationEvent(float baseChance, Pokemon pokemon) {
        this.baseChance = baseChance;
        this.pokemon = pokemon;
    }

    public void addModificationFunction(ModificationFunction function) {
        functions.add(function);
    }

    public float calculate(Player player) {
        float chance = baseChance;
        for (ModificationFunction function : functions) chance = function.apply(chance, player, pokemon);
        return chance;
    }

    public interface ModificationFunction {
        float apply(float chance, Player player, Pokemon pokemon);
    }
}
