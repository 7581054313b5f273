package com.er.vfx.effect;

/** A server-side effect advanced once per server tick until it reports that it is done. */
public interface TickingEffect {
    /** Advances one tick; true when the effect has finished and can be dropped. */
    boolean tick();
}
