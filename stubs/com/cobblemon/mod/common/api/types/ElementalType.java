// Stand-in for Cobblemon's ElementalType.
package com.cobblemon.mod.common.api.types;

public record ElementalType(String name, String showdownId) {
    public String getName() {
        return name;
    }

    public String getShowdownId() {
        return showdownId;
    }
}
