// Stand-in for Ars Nouveau's RitualRegistry.
package com.hollingsworth.arsnouveau.api.registry;

import com.hollingsworth.arsnouveau.api.ritual.AbstractRitual;
import com.hollingsworth.arsnouveau.common.items.RitualTablet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class RitualRegistry {
    private static final Map<ResourceLocation, RitualTablet> RITUAL_ITEMS = new ConcurrentHashMap<>();

    public static void registerRitual(AbstractRitual ritual) {
        RitualTablet tablet = BuiltInRegistries.ITEM.register(ritual.getRegistryName(), new RitualTablet(ritual));
        RITUAL_ITEMS.put(ritual.getRegistryName(), tablet);
    }

    public static Map<ResourceLocation, RitualTablet> getRitualItemMap() {
        return RITUAL_ITEMS;
    }
}
