// Stand-in for Cobblemon's Pokemon.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;

import java.util.List;

public class Pokemon {
    private final List<ElementalType> types;

    public Pokemon(List<ElementalType> types) {
        this.types = types;
    }

    public Iterable<ElementalType> getTypes() {
        return types;
    }
}
