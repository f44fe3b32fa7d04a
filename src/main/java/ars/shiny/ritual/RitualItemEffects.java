/*
 * Maps specific item IDs to ritual effects and folds a ritual's consumed items into one
 * ShinyRitualSettings. Items either add to a base 2x shiny multiplier or set a target type
 * together with a spawn-rejection chance. The classification helpers feed ShinyRitual's
 * per-category item limits. calculateSettings is recomputed from the consumed list whenever
 * settings, cost or tooltips are needed.
 */
package ars.shiny.ritual;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public class RitualItemEffects {
    /**
     * Each entry gives an item ID, the bonus added to the multiplier, a target type (blank for
     * none) and the rejection chance added per item.
     */
    private static final List<ItemEffect> EFFECTS = List.of(
            new ItemEffect("cobblemon:starf_berry", 2.0F, "", 0.0F),

            // Shiny-boosting items.
            new ItemEffect("minecraft:enchanted_golden_apple", 5.0F, "", 0.0F),
            new ItemEffect("minecraft:nether_star", 11.0F, "", 0.0F),

            // Type-targeting berries.
            new ItemEffect("cobblemon:occa_berry", 0.0F, "fire", 0.10F),
            new ItemEffect("cobblemon:passho_berry", 0.0F, "water", 0.10F),
            new ItemEffect("cobblemon:rindo_berry", 0.0F, "grass", 0.10F),
            new ItemEffect("cobblemon:wacan_berry", 0.0F, "electric", 0.10F),
            new ItemEffect("cobblemon:yache_berry", 0.0F, "ice", 0.10F),
            new ItemEffect("cobblemon:charti_berry", 0.0F, "rock", 0.10F),
            new ItemEffect("cobblemon:shuca_berry", 0.0F, "ground", 0.10F),
            new ItemEffect("cobblemon:coba_berry", 0.0F, "flying", 0.10F),
            new ItemEffect("cobblemon:kebia_berry", 0.0F, "poison", 0.10F),
            new ItemEffect("cobblemon:tanga_berry", 0.0F, "bug", 0.10F),
            new ItemEffect("cobblemon:kasib_berry", 0.0F, "ghost", 0.10F),
            new ItemEffect("cobblemon:payapa_berry", 0.0F, "psychic", 0.10F),
            new ItemEffect("cobblemon:haban_berry", 0.0F, "dragon", 0.10F),
            new ItemEffect("cobblemon:babiri_berry", 0.0F, "steel", 0.10F),
            new ItemEffect("cobblemon:roseli_berry", 0.0F, "fairy", 0.10F),
            new ItemEffect("cobblemon:colbur_berry", 0.0F, "dark", 0.10F),
            new ItemEffect("cobblemon:chilan_berry", 0.0F, "normal", 0.10F),
            new ItemEffect("cobblemon:chople_berry", 0.0F, "fighting", 0.10F)
    );

    public static boolean isAcceptedModifier(ItemStack stack) {
        return getEffect(stack).isPresent();
    }

    public static boolean isShinyIncreasingItem(ItemStack stack) {
        return getEffect(stack).map(effect -> effect.shinyBonus() > 0.0F).orElse(false);
    }

    public static boolean isTypeChanceItem(ItemStack stack) {
        return getEffect(stack).map(effect -> !effect.targetType().isBlank()).orElse(false);
    }

    /**
     * Example: a nether star and an enchanted golden apple give 2 + 11 + 5 = 18x. Stacks with no
     * matching effect are skipped.
     */
    public static ShinyRitualSettings calculateSettings(List<ItemStack> consumedItems) {
        float shinyMultiplier = 2.0F;
        String targetType = "";
        float nonTargetRejectChance = 0.0F;

        for (ItemStack stack : consumedItems) {
            Optional<ItemEffect> effectOptional = getEffect(stack);
            if (effectOptional.isEmpty()) continue;

            ItemEffect effect = effectOptional.get();
            shinyMultiplier += effect.shinyBonus();

            if (!effect.targetType().isBlank()) {
                // Type berries overwrite each other, so the last one in the list picks the type.
                // Their rejection chances still add up, even across different types: an occa berry
                // followed by a passho berry gives water with 0.20.
                targetType = effect.targetType();
                nonTargetRejectChance += effect.nonTargetRejectChance();
            }
        }

        // Cap the multiplier and the rejection chance.
        shinyMultiplier = Math.min(shinyMultiplier, 55.0F);
        // Nine type berries at 0.10 each reach exactly this 0.90 cap, while five nether stars
        // would give 57 before the 55 cap.
        nonTargetRejectChance = Math.min(nonTargetRejectChance, 0.90F);

        return new ShinyRitualSettings(shinyMultiplier, targetType, nonTargetRejectChance);
    }

    private static Optional<ItemEffect> getEffect(ItemStack stack) {
        String id = getItemId(stack);
        for (ItemEffect effect : EFFECTS) {
            // A linear scan over the list that compares registry ID strings, where the first match
            // wins.
            if (effect.itemId().equals(id)) return Optional.of(effect);
        }
        return Optional.empty();
    }

    private static String getItemId(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
    }

    private record ItemEffect(String itemId, float shinyBonus, String targetType, float nonTargetRejectChance) {}
}
