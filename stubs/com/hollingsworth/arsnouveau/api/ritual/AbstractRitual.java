// Stand-in for Ars Nouveau's AbstractRitual, with its brazier and Source.
package com.hollingsworth.arsnouveau.api.ritual;

import com.hollingsworth.arsnouveau.client.particle.ParticleColor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractRitual {
    private final List<ItemStack> consumedItems = new ArrayList<>();
    private Level world;
    private BlockPos pos;
    private int source;
    private boolean needsSource;

    public abstract ResourceLocation getRegistryName();

    protected abstract void tick();

    public abstract boolean canConsumeItem(ItemStack stack);

    public abstract int getSourceCost();

    public abstract boolean consumesSource();

    public abstract ParticleColor getCenterColor();

    public abstract ParticleColor getOuterColor();

    public abstract String getLangName();

    public abstract String getLangDescription();

    public void modifyTooltips(List<Component> tooltip) {}

    public void place(Level world, BlockPos pos, int source) {
        this.world = world;
        this.pos = pos;
        this.source = source;
    }

    public boolean offerItem(ItemStack stack) {
        if (!canConsumeItem(stack)) return false;
        consumedItems.add(stack);
        return true;
    }

    public void tryTick() {
        tick();
    }

    public Level getWorld() {
        return world;
    }

    public BlockPos getPos() {
        return pos;
    }

    public List<ItemStack> getConsumedItems() {
        return consumedItems;
    }

    public int getSource() {
        return source;
    }

    public boolean takeSourceNow() {
        int cost = getSourceCost();
        if (source < cost) return false;
        source -= cost;
        return true;
    }

    public void setNeedsSource(boolean needsSource) {
        this.needsSource = needsSource;
    }

    public boolean needsSourceNow() {
        return needsSource;
    }
}
