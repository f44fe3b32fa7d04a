// Stand-in for Cobblemon's ElementalType.
package com.cobblemon.mod.common.api.types;

public class ElementalType {
    private final String name;
    private final String showdownId;

    public ElementalType(String name, String showdownId) {
        this.name = name;
        this.showdownId = showdownId;
    }

    public String getName() {
        return name;
    }

    public String getShowdownId() {
        return showdownId;
    }
}
