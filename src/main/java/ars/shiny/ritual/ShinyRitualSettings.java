/*
 * Holds the fixed result of combining a ritual's items: the shiny multiplier, an optional target
 * type and the chance of rejecting non-target spawns.
 */
package ars.shiny.ritual;

public class ShinyRitualSettings {
    private final float shinyMultiplier;
    private final String targetType;
    private final float nonTargetRejectChance;

    public ShinyRitualSettings(float shinyMultiplier, String targetType, float nonTargetRejectChance) {
        this.shinyMultiplier = shinyMultiplier;
        this.targetType = targetType;
        this.nonTargetRejectChance = nonTargetRejectChance;
    }

    public float shinyMultiplier() {
        return shinyMultiplier;
    }

    public String targetType() {
        return targetType;
    }

    public float nonTargetRejectChance() {
        return nonTargetRejectChance;
    }

    public boolean hasTargetType() {
        // Null or blank means any type: the shiny boost applies to all Pokemon and no spawns are
        // rejected.
        return targetType != null && !targetType.isBlank();
    }

    public static ShinyRitualSettings defaultSettings() {
        // Matches what calculateSettings returns for an empty item list.
        return new ShinyRitualSettings(2.0F, "", 0.0F);
    }
}
