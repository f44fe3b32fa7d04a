// The host's part: loads the mod, places the ritual, ticks the world and fires Cobblemon's events.
package example;

import ars.shiny.ArsShiny;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.api.events.pokemon.ShinyChanceCalculationEvent;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.hollingsworth.arsnouveau.api.ritual.AbstractRitual;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ArsShinyExample {
    public static void main(String[] args) {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        int source = 0;
        List<String> items = new ArrayList<>();
        List<String> types = new ArrayList<>();
        for (String word : args) {
            if (word.matches("\\d+")) source = Integer.parseInt(word);
            else if (word.contains(":")) items.add(word);
            else types.add(word);
        }

        IEventBus bus = BusBuilder.builder().build();
        new ArsShiny(bus, new ModContainer());
        bus.post(new RegisterEvent());

        CreativeModeTab tab = ArsShiny.ARS_SHINY_TAB.get();
        System.out.println("Tab " + tab.getDisplayName().getString() + ", icon " + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem())
                + ", displays " + tab.getDisplayItems().stream().map(BuiltInRegistries.ITEM::getKey).toList());

        ServerLevel level = new ServerLevel(new ResourceKey<>(ResourceLocation.parse("minecraft:overworld")), 42L);
        AbstractRitual ritual = ArsShiny.getShinyTablet().ritual;
        ritual.place(level, new BlockPos(0, 64, 0), source);
        for (String id : items) {
            Item item = BuiltInRegistries.ITEM.register(ResourceLocation.parse(id), new Item());
            System.out.println(id + (ritual.offerItem(item.getDefaultInstance()) ? " consumed" : " refused"));
        }

        List<Component> tooltip = new ArrayList<>();
        ritual.modifyTooltips(tooltip);
        tooltip.forEach(line -> System.out.println("  " + line.getString()));
        for (int tick = 0; tick < 300; tick++) {
            ritual.tryTick();
            level.tick();
        }
        System.out.println("Source left: " + ritual.getSource());

        ServerPlayer player = new ServerPlayer(level, new BlockPos(10, 64, 0));
        for (String name : types) {
            Pokemon pokemon = new Pokemon(List.of(new ElementalType(name, name)));
            ShinyChanceCalculationEvent shiny = new ShinyChanceCalculationEvent(8192F, pokemon);
            CobblemonEvents.SHINY_CHANCE_CALCULATION.emit(shiny);
            int cancelled = 0;
            for (int i = 0; i < 1000; i++) {
                SpawnEvent<PokemonEntity> spawn = new SpawnEvent<>(new PokemonEntity(level, new BlockPos(0, 64, 10), pokemon));
                CobblemonEvents.POKEMON_ENTITY_SPAWN.emit(spawn);
                if (spawn.isCanceled()) cancelled++;
            }
            System.out.println(name + ": shiny rate 1/" + shiny.calculate(player) + ", " + cancelled + " of 1000 spawns cancelled");
        }
    }
}
