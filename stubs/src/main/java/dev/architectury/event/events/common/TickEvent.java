// Stand-in for Architectury API's dev.architectury.event.events.common.TickEvent; not the real library.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public interface TickEvent {
    /** Fired after each server level has ticked; every listener runs, in the order registered. */
    Event<ServerLevelTick> SERVER_LEVEL_POST = EventFactory.of(listeners -> level -> {
        for (ServerLevelTick listener : listeners) {
            listener.tick(level);
        }
    });

    interface LevelTick<T extends Level> {
        void tick(T instance);
    }

    interface ServerLevelTick extends LevelTick<ServerLevel> {
    }
}
