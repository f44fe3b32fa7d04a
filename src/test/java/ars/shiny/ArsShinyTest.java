/*
 * Exercises the shiny ritual end to end on stub libraries: the mod is loaded once through an event
 * bus, rituals are placed in levels and fed items, and results are read from tooltips, Source,
 * ActiveShinyRituals lookups and emitted Cobblemon events. Registries, active rituals and event
 * subscriptions are static and shared by every test, so each test names its own dimension to keep
 * other tests' rituals out of its lookups. Shiny rates are odds, so a 13x multiplier turns 8192
 * into 8192/13.
 */
package ars.shiny;

import static org.junit.jupiter.api.Assertions.*;

import ars.shiny.cobblemon.CobblemonShinyHandler;
import ars.shiny.ritual.ActiveShinyRituals;
import ars.shiny.ritual.ShinyRitual;
import ars.shiny.ritual.ShinyRitualSettings;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.api.events.pokemon.ShinyChanceCalculationEvent;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.hollingsworth.arsnouveau.api.registry.RitualRegistry;
import com.hollingsworth.arsnouveau.common.items.RitualTablet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArsShinyTest {
    private static final String STAR = "minecraft:nether_star";
    private static final String OCCA = "cobblemon:occa_berry";

    /**
     * Posting RegisterEvent binds the deferred holders added to the bus; before that,
     * ARS_SHINY_TAB.get() returns null.
     */
    @BeforeAll
    static void loadMod() {
        IEventBus bus = BusBuilder.builder().build();
        new ArsShiny(bus, new ModContainer());
        bus.post(new RegisterEvent());
    }

    private static ShinyRitual ritual(ServerLevel level, int x, int source, String... items) {
        ShinyRitual ritual = new ShinyRitual();
        ritual.place(level, at(x), source);
        for (String id : items) offer(ritual, id);
        return ritual;
    }

    /**
     * Registers a new Item under the id on each call, so repeated offers of one id are different
     * objects that share one registry key.
     */
    private static boolean offer(ShinyRitual ritual, String id) {
        return ritual.offerItem(BuiltInRegistries.ITEM.register(ResourceLocation.parse(id), new Item()).getDefaultInstance());
    }

    private static BlockPos at(int x) {
        return new BlockPos(x, 64, 0);
    }

    private static ShinyRitualSettings best(ServerLevel level, int x) {
        return ActiveShinyRituals.getBestSettingsNear(level, at(x));
    }

    private static ServerLevel level(String dimension) {
        return new ServerLevel(new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("test", dimension)), 1L);
    }

    /**
     * Emitting lets subscribed handlers add modification functions, which calculate applies in
     * order to base, so an unaffected Pokémon keeps base.
     */
    private static float rate(ServerPlayer player, float base, String type) {
        ShinyChanceCalculationEvent event = new ShinyChanceCalculationEvent(base, new Pokemon(List.of(new ElementalType(type, type))));
        CobblemonEvents.SHINY_CHANCE_CALCULATION.emit(event);
        return event.calculate(player);
    }

    /**
     * Counts how many of 1000 spawns of a single-type Pokémon, ten blocks from rituals at x = 0, a
     * handler cancels.
     */
    private static int cancelledSpawns(ServerLevel level, String type) {
        int cancelled = 0;
        for (int i = 0; i < 1000; i++) {
            SpawnEvent<PokemonEntity> event = new SpawnEvent<>(new PokemonEntity(level, at(10), new Pokemon(List.of(new ElementalType(type, type)))));
            CobblemonEvents.POKEMON_ENTITY_SPAWN.emit(event);
            if (event.isCanceled()) cancelled++;
        }
        return cancelled;
    }

    @Test
    void startRegistersTabRitualAndHandlerOnce() {
        RitualTablet tablet = RitualRegistry.getRitualItemMap().get(ShinyRitual.ID);
        assertEquals(List.of(tablet), ArsShiny.ARS_SHINY_TAB.get().getDisplayItems());
        assertSame(tablet, ArsShiny.ARS_SHINY_TAB.get().getIconItem().getItem());

        // Calling register() again must not add a second subscription: 4096 is 8192 divided once
        // by 2, the item-less multiplier seen in reachInRadiusDimensionAndTime, and two
        // subscriptions would give 2048.
        CobblemonShinyHandler.register();
        ServerLevel level = level("start");
        tablet.ritual.place(level, at(0), 5000);
        tablet.ritual.tryTick();
        assertEquals(4096F, rate(new ServerPlayer(level, at(0)), 8192F, "fire"));
    }

    @Test
    void takesEffectItemsUpToLimits() {
        ShinyRitual ritual = ritual(level("items"), 0, 0);
        // Dirt is refused; five stars reach a cap that the starf berry, accepted in
        // settingsCostAndTooltip, then hits, so the two share one limit.
        assertFalse(offer(ritual, "minecraft:dirt"));
        for (int i = 0; i < 5; i++) assertTrue(offer(ritual, STAR));
        assertFalse(offer(ritual, "cobblemon:starf_berry"));
        for (int i = 0; i < 9; i++) assertTrue(offer(ritual, "cobblemon:passho_berry"));
        assertFalse(offer(ritual, OCCA));
    }

    @Test
    void settingsCostAndTooltip() {
        ShinyRitual any = ritual(level("settings"), 0, 0, "cobblemon:starf_berry", "minecraft:enchanted_golden_apple");
        assertEquals(List.of("Shiny multiplier: 9.0x", "Source cost: 1090 every 5 seconds", "Target type: Any"), tooltip(any));

        ShinyRitual typed = ritual(level("settings"), 0, 0, STAR, STAR, STAR, STAR, STAR);
        for (int i = 0; i < 8; i++) offer(typed, "cobblemon:passho_berry");
        offer(typed, OCCA);
        assertEquals(List.of("Shiny multiplier: 55.0x", "Source cost: 1830 every 5 seconds",
                "Target type: fire", "Non-target spawn rejection: 90%"), tooltip(typed));
    }

    private static List<String> tooltip(ShinyRitual ritual) {
        List<Component> lines = new ArrayList<>();
        ritual.modifyTooltips(lines);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void upkeepEveryHundredTicks() {
        ServerLevel level = level("upkeep");
        ShinyRitual paid = ritual(level, 0, 5000);
        ShinyRitual unpaid = ritual(level, 1000, 1000);
        for (int tick = 0; tick < 150; tick++) {
            paid.tryTick();
            unpaid.tryTick();
            level.tick();
        }
        // 5000 falls to 2960, so 2040 is drawn over 150 ticks; the unpaid ritual keeps its 1000,
        // still needs Source and publishes no settings.
        assertEquals(2960, paid.getSource());
        assertNotNull(best(level, 0));
        assertEquals(1000, unpaid.getSource());
        assertTrue(unpaid.needsSourceNow());
        assertNull(best(level, 1000));
    }

    @Test
    void reachInRadiusDimensionAndTime() {
        ServerLevel level = level("reach");
        ritual(level, 0, 5000).tryTick();
        ritual(level, 100, 5000, STAR).tryTick();
        // x = -64 is exactly 64 blocks from the item-less ritual and counts, but -65 does not; at
        // x = 50 both rituals are 50 away and the higher multiplier, 13, wins.
        assertEquals(2F, best(level, -64).shinyMultiplier());
        assertNull(best(level, -65));
        assertEquals(13F, best(level, 50).shinyMultiplier());
        assertNull(best(level("elsewhere"), 0));
        // Settings from the single tick at game time 0 hold through 120 ticks and lapse on the
        // 121st.
        for (int tick = 0; tick < 120; tick++) level.tick();
        assertNotNull(best(level, 0));
        level.tick();
        assertNull(best(level, 0));
    }

    @Test
    void shinyBoostNearRitualOfType() {
        ServerLevel level = level("shiny");
        ritual(level, 0, 5000, STAR, OCCA).tryTick();
        ServerPlayer near = new ServerPlayer(level, at(10));
        // At x = 10, fire, which this ritual targets, gets 8192/13, and odds of 8 stop at 1
        // instead of 8/13; water, a null player and a player 100 blocks off keep 8192.
        assertEquals(8192F / 13F, rate(near, 8192F, "fire"));
        assertEquals(1F, rate(near, 8F, "fire"));
        assertEquals(8192F, rate(near, 8192F, "water"));
        assertEquals(8192F, rate(null, 8192F, "fire"));
        assertEquals(8192F, rate(new ServerPlayer(level, at(100)), 8192F, "fire"));
    }

    @Test
    void spawnBiasAgainstOtherTypes() {
        ServerLevel level = level("spawn");
        ritual(level, 0, 5000, OCCA, OCCA, OCCA).tryTick();
        // Three occa berries target fire: no fire spawn is cancelled, about 30% of water spawns
        // are (250 to 350 of 1000), and an untargeted ritual cancels none.
        assertEquals(0, cancelledSpawns(level, "fire"));
        int water = cancelledSpawns(level, "water");
        assertTrue(water > 250 && water < 350);

        ServerLevel untyped = level("spawn_any");
        ritual(untyped, 0, 5000, STAR).tryTick();
        assertEquals(0, cancelledSpawns(untyped, "water"));
    }
}
