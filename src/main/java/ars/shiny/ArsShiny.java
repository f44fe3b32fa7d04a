/*
 * Sets up the mod. It registers a creative tab on the mod event bus, adds the shiny ritual to the
 * Ars Nouveau ritual registry and subscribes the Cobblemon handlers. The tab shows the ritual's
 * tablet item, which is looked up in the registry by the ritual's ID, so the tab can only show
 * that item once the ritual has been registered.
 */
package ars.shiny;

import ars.shiny.cobblemon.CobblemonShinyHandler;
import ars.shiny.ritual.ShinyRitual;

import com.hollingsworth.arsnouveau.api.registry.RitualRegistry;
import com.hollingsworth.arsnouveau.common.items.RitualTablet;
import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod("arsshiny")
public class ArsShiny {
    public static final String MODID = "arsshiny";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ARS_SHINY_TAB =
            CREATIVE_MODE_TABS.register("ars_shiny_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup." + MODID))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> {
                        RitualTablet tablet = getShinyTablet();
                        // Falls back to an empty stack when no tablet is mapped to the ritual ID,
                        // so the icon supplier never returns null.
                        return tablet != null ? tablet.getDefaultInstance() : ItemStack.EMPTY;
                    })
                    .displayItems((parameters, output) -> {
                        RitualTablet tablet = getShinyTablet();
                        if (tablet != null) output.accept(tablet);
                    })
                    .build());

    public ArsShiny(IEventBus modEventBus, ModContainer modContainer) {
        // The deferred register has to be attached to the mod bus here, during construction, or
        // the tab entry is never created.
        CREATIVE_MODE_TABS.register(modEventBus);

        RitualRegistry.registerRitual(new ShinyRitual());
        LOGGER.info("Registered Ars Shiny ritual: {}", ShinyRitual.ID);

        CobblemonShinyHandler.register();
        LOGGER.info("Registered Cobblemon shiny chance handler");
    }

    public static RitualTablet getShinyTablet() {
        // Returns null when the registry holds no tablet for this ID, and both tab callbacks above
        // check for that.
        return RitualRegistry.getRitualItemMap().get(ShinyRitual.ID);
    }
}
