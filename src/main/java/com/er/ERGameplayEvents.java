package com.er;

import com.er.vfx.effect.TickingEffect;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** Server gameplay ticking: runs the started effects once per server tick until each is done. */
public final class ERGameplayEvents {
    /**
     * Only touched inside a lock on this class; start(), the copy, the removal and the clear all
     * hold it.
     */
    private static final List<TickingEffect> EFFECTS = new ArrayList<>();

    private ERGameplayEvents() {}

    /** Starts an effect; it first ticks at the end of the current server tick. */
    public static synchronized void start(TickingEffect effect) {
        EFFECTS.add(effect);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        List<TickingEffect> running;
        synchronized (ERGameplayEvents.class) {
            // Taken under the lock, so an effect started from another thread lands in the next
            // tick's copy.
            running = List.copyOf(EFFECTS);
        }
        // Ticked outside the lock on a copy, so an effect may start another one.
        List<TickingEffect> done = new ArrayList<>();
        for (TickingEffect effect : running) {
            // tick() returns true once the effect is finished.
            if (effect.tick()) done.add(effect);
        }
        synchronized (ERGameplayEvents.class) {
            // removeAll drops every equal entry, so an effect started twice goes away entirely
            // once it reports done.
            EFFECTS.removeAll(done);
        }
    }

    /** Effects belong to the world that started them. */
    @SubscribeEvent
    public static synchronized void onServerStopped(ServerStoppedEvent event) {
        EFFECTS.clear();
    }
}
