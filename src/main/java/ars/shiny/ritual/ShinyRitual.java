/*
 * Defines the Ars Nouveau ritual that drives the boost. Each server tick it recomputes its
 * settings from its consumed items and charges Source every 100 game ticks. While it is not short
 * of Source, it refreshes its entry in ActiveShinyRituals so the Cobblemon hooks can find it. The
 * Source cost, the tooltip and the item limits all come from the same consumed-item list through
 * RitualItemEffects.
 */
package ars.shiny.ritual;

import ars.shiny.ArsShiny;

import com.hollingsworth.arsnouveau.api.ritual.AbstractRitual;
import com.hollingsworth.arsnouveau.client.particle.ParticleColor;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShinyRitual extends AbstractRitual {
    public static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath(ArsShiny.MODID, "ritual_shiny");

    private static final int SOURCE_PAYMENT_INTERVAL_TICKS = 100;
    private static final int BASE_SOURCE_COST = 1000;

    @Override
    public ResourceLocation getRegistryName() {
        return ID;
    }

    @Override
    protected void tick() {
        Level level = getWorld();
        BlockPos pos = getPos();
        // Client-side copies and rituals without a position do nothing, so only the server level
        // feeds the shared registry.
        if (!(level instanceof ServerLevel serverLevel) || pos == null) return;

        ShinyRitualSettings settings = RitualItemEffects.calculateSettings(getConsumedItems());

        // Uses the world's game time rather than a per-ritual counter, so every ritual pays on the
        // same ticks: once every 100 ticks, which is five seconds at 20 ticks a second.
        if (serverLevel.getGameTime() % SOURCE_PAYMENT_INTERVAL_TICKS == 0L) {
            if (!takeSourceNow()) {
                setNeedsSource(true);
                ArsShiny.LOGGER.info("Ars Shiny ritual at {} needs Source. Cost: {}", pos, this.getSourceCost());
                // Returning here skips marking, so the entry expires after the timeout in
                // ActiveShinyRituals and the boost stops.
                return;
            }

            setNeedsSource(false);
            ArsShiny.LOGGER.info(
                    "Ars Shiny ritual at {} consumed {} Source. Multiplier: {}x, target type: {}",
                    pos,
                    this.getSourceCost(),
                    settings.shinyMultiplier(),
                    settings.hasTargetType() ? settings.targetType() : "any"
            );
        }

        // Between payments this relies on the needs-source state set on the last payment tick, so
        // a ritual that failed to pay stays inactive until a later payment succeeds.
        if (!needsSourceNow()) {
            ActiveShinyRituals.markActive(serverLevel, pos, settings);
        }
    }

    @Override
    public boolean canConsumeItem(ItemStack stack) {
        if (!RitualItemEffects.isAcceptedModifier(stack)) return false;

        int shinyItems = 0;
        int typeItems = 0;

        for (ItemStack consumed : this.getConsumedItems()) {
            if (RitualItemEffects.isShinyIncreasingItem(consumed)) shinyItems++;
            if (RitualItemEffects.isTypeChanceItem(consumed)) typeItems++;
        }

        // The incoming item is checked against counts of the items already consumed: at most five
        // shiny items and nine type items. The starf berry counts as a shiny item.
        if (RitualItemEffects.isShinyIncreasingItem(stack)) return shinyItems < 5;
        if (RitualItemEffects.isTypeChanceItem(stack)) return typeItems < 9;

        return false;
    }

    @Override
    public int getSourceCost() {
        ShinyRitualSettings settings = RitualItemEffects.calculateSettings(this.getConsumedItems());

        int cost = BASE_SOURCE_COST;
        // Example: an 18x multiplier with no target costs 1000 + 180 = 1180, and the default 2x
        // with one occa berry costs 1000 + 20 + 100 + 20 = 1140.
        cost += Math.round(settings.shinyMultiplier() * 10.0F);
        if (settings.hasTargetType()) cost += 100;
        cost += Math.round(settings.nonTargetRejectChance() * 200.0F);

        return Math.max(BASE_SOURCE_COST, cost);
    }

    @Override
    public boolean consumesSource() {
        return true;
    }

    @Override
    public ParticleColor getCenterColor() {
        return new ParticleColor(255, 215, 80);
    }

    @Override
    public ParticleColor getOuterColor() {
        return new ParticleColor(120, 180, 255);
    }

    @Override
    public String getLangName() {
        return "Radiance";
    }

    @Override
    public String getLangDescription() {
        return "Increases Cobblemon shiny odds and biases nearby spawns toward a selected type. Requires Source to remain active.";
    }

    @Override
    public void modifyTooltips(List<Component> tooltip) {
        ShinyRitualSettings settings = RitualItemEffects.calculateSettings(this.getConsumedItems());

        tooltip.add(Component.literal("Shiny multiplier: " + settings.shinyMultiplier() + "x"));
        tooltip.add(Component.literal("Source cost: " + this.getSourceCost() + " every 5 seconds"));

        if (settings.hasTargetType()) {
            tooltip.add(Component.literal("Target type: " + settings.targetType()));
            // Converts the chance, which runs from 0 to 0.90, into a whole percentage, so 0.30
            // shows as 30%.
            tooltip.add(Component.literal("Non-target spawn rejection: " + Math.round(settings.nonTargetRejectChance() * 100.0F) + "%"));
        } else {
            tooltip.add(Component.literal("Target type: Any"));
        }
    }
}
