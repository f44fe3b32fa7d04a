// Stand-in for Ars Nouveau's RitualTablet.
package com.hollingsworth.arsnouveau.common.items;

import com.hollingsworth.arsnouveau.api.ritual.AbstractRitual;

import net.minecraft.world.item.Item;

public class RitualTablet extends Item {
    public final AbstractRitual ritual;

    public RitualTablet(AbstractRitual ritual) {
        this.ritual = ritual;
    }
}
