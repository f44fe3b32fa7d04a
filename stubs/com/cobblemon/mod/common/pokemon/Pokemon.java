// Stand-in for Cobblemon's Pokemon.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;

import java.util.List;

public record Pokemon(List<ElementalType> types) {
    public Iterable<ElementalType> getTypes() {
        return types;
    }
}
