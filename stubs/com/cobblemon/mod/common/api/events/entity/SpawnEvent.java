// Stand-in for Cobblemon's SpawnEvent.
package com.cobblemon.mod.common.api.events.entity;

import net.minecraft.world.entity.Entity;

public class SpawnEvent<T extends Entity> {
    private final T entity;
    private boolean canceled;

    public SpawnEvent(T entity) {
        this.entity = entity;
    }

    public T getEntity() {
        return entity;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
