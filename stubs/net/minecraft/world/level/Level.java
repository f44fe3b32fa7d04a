// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.Random;

import net.minecraft.resources.ResourceKey;

public abstract class Level {
    public final Random random;
    private final ResourceKey<Level> dimension;
    private long gameTime;

    protected Level(ResourceKey<Level> dimension, long seed) {
        this.dimension = dimension;
        this.random = new Random(seed);
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void tick() {
        gameTime++;
    }
}
