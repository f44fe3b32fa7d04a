/*
 * Keeps a shared registry of rituals that have recently reported themselves powered, keyed by
 * dimension and position. Rituals refresh their entry through markActive. The Cobblemon hooks call
 * getBestSettingsNear to find the ritual with the highest multiplier in range. Entries that are
 * not refreshed within the timeout are dropped lazily during that lookup.
 */
package ars.shiny.ritual;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ActiveShinyRituals {
    public static final int RADIUS_BLOCKS = 64;
    /**
     * A ritual that stops marking itself, for example after a failed Source payment, still counts
     * for up to 120 ticks afterwards.
     */
    private static final int ACTIVE_TIMEOUT_TICKS = 120;

    /**
     * The iterator of this map supports remove while the sweep below walks it.
     */
    private static final Map<RitualLocation, ActiveRitualData> ACTIVE_RITUALS = new ConcurrentHashMap<>();

    public static void markActive(ServerLevel level, BlockPos pos, ShinyRitualSettings settings) {
        // The same dimension and position give the same key, so each refresh overwrites the
        // previous entry instead of adding a new one.
        ACTIVE_RITUALS.put(new RitualLocation(level.dimension(), pos.immutable()),
                new ActiveRitualData(level.getGameTime(), settings));
    }

    public static ShinyRitualSettings getBestSettingsNear(ServerLevel level, BlockPos pos) {
        long now = level.getGameTime();

        ShinyRitualSettings best = null;

        Iterator<Map.Entry<RitualLocation, ActiveRitualData>> it = ACTIVE_RITUALS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<RitualLocation, ActiveRitualData> entry = it.next();
            RitualLocation ritualLocation = entry.getKey();
            ActiveRitualData data = entry.getValue();

            if (now - data.lastSeenTick() > ACTIVE_TIMEOUT_TICKS) {
                it.remove();
                continue;
            }

            if (!ritualLocation.dimension().equals(level.dimension())) continue;
            // Compares squared distances, so the range is a sphere of radius 64 blocks: 64 * 64 =
            // 4096.
            if (ritualLocation.pos().distSqr(pos) > RADIUS_BLOCKS * RADIUS_BLOCKS) continue;

            // The strict comparison keeps the first ritual found on a tie, and the map's iteration
            // order is not fixed.
            if (best == null || data.settings().shinyMultiplier() > best.shinyMultiplier()) {
                best = data.settings();
            }
        }

        return best;
    }

    private record RitualLocation(ResourceKey<Level> dimension, BlockPos pos) {}

    private record ActiveRitualData(long lastSeenTick, ShinyRitualSettings settings) {}
}
