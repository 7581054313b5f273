package com.er.status;

import com.er.config.ERConfig;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

/**
 * Stacking, decaying status buildup per (target, status). Heavy attacks apply double.
 * Reaching the target's threshold procs the status and starts an immunity window for it.
 * Stacks are kept in a server-side {@code WeakHashMap<LivingEntity, …>}, so entries drop
 * when the entity is collected.
 */
public final class StatusBuildup {
    private StatusBuildup() {}

    /** Base buildup needed to trigger a status. */
    public static int threshold() {
        return ERConfig.buildupThreshold();
    }

    /**
     * The effective proc threshold for this target: base {@link #threshold()} plus
     * {@link StatusSignal#resistance}, at least 1.
     */
    public static int thresholdFor(LivingEntity target) {
        // The result is clamped to at least 1 because a negative resistance larger than the base
        // would otherwise allow a proc on any gain.
        return Math.max(1, threshold() + StatusSignal.resistance(target));
    }
    /** Ticks between stacks decaying off. */
    private static int decayInterval() {
        return ERConfig.decayIntervalTicks();
    }

    /** Per-target, per-status build-up. WeakHashMap keeps it tied to the entity's lifetime. */
    private static final Map<LivingEntity, EnumMap<StatusType, State>> DATA = new WeakHashMap<>();

    private static final class State {
        int stacks = 0;
        /** Game time of next decay step. Set when stacking starts after having been empty. */
        long nextDecayAt = 0;
        /** While now < immuneUntil, add() is ignored for this status. 0 = never procced. */
        long immuneUntil = 0;
    }

    /**
     * Apply build-up for {@code type} on {@code target}, triggering its proc at the threshold.
     *
     * @param source the attacker, passed to the proc; may be null
     * @param base   base build-up
     * @param heavy  if true, builds at double rate
     */
    public static void add(LivingEntity target, LivingEntity source, StatusType type,
                           float base, boolean heavy) {
        if (target == null || target.level().isClientSide || !target.isAlive()) return;
        if ((type == StatusType.MADNESS || type == StatusType.SLEEP)
                && !StatusReactions.supports(target)) return;
        // No Lightning buildup while a Lightning burst is active on the target.
        if (type == StatusType.LIGHTNING && LightningBurst.active(target)) return;
        long now = target.level().getGameTime();
        State st = DATA.computeIfAbsent(target, e -> new EnumMap<>(StatusType.class))
                       .computeIfAbsent(type, t -> new State());

        // Immune after a proc until the status's immunity window ends.
        if (now < st.immuneUntil) return;

        // Base amounts are rounded, so a base of 0.4 on a light hit gives 0 and is ignored, while
        // the same base on a heavy hit becomes 0.8 and rounds to 1.
        int gain = Math.max(0, Math.round(base * (heavy ? 2f : 1f)));
        if (gain <= 0) return;

        // The decay clock is armed only when starting from empty, so hits that land while stacks
        // already exist do not push back the next decay.
        if (st.stacks == 0) st.nextDecayAt = now + decayInterval();
        st.stacks += gain;

        int thresh = thresholdFor(target);
        boolean triggered = st.stacks >= thresh;
        if (triggered) {
            // Stacks are reset before proc runs so that any build-up the proc itself adds starts
            // from zero, and immunity is set first to block it anyway.
            st.stacks = 0;
            st.immuneUntil = now + type.immunityTicks();
            type.proc(target, source);
        }
        if (target instanceof ServerPlayer sp) {
            // On a proc the bar is shown full at the threshold, even though stacks were already
            // reset to 0.
            com.er.status.ERNetwork.sendBuildupBar(sp, type, triggered ? thresh : st.stacks, thresh, triggered);
        }
    }

    /** Current stacks, for HUD/display. */
    public static int stacks(LivingEntity target, StatusType type) {
        EnumMap<StatusType, State> m = DATA.get(target);
        if (m == null) return 0;
        State st = m.get(type);
        return st == null ? 0 : st.stacks;
    }

    /** Decays stacks by one per decay interval and drops entries of dead entities. */
    public static void tick() {
        Iterator<Map.Entry<LivingEntity, EnumMap<StatusType, State>>> it = DATA.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<LivingEntity, EnumMap<StatusType, State>> entry = it.next();
            LivingEntity entity = entry.getKey();
            if (entity == null || !entity.isAlive()) {
                it.remove();
                continue;
            }
            long now = entity.level().getGameTime();
            for (State st : entry.getValue().values()) {
                // The loop catches up on missed intervals. For example, with an interval of 20, a
                // target left 60 ticks past nextDecayAt loses 4 stacks in one tick.
                while (st.stacks > 0 && now >= st.nextDecayAt) {
                    st.stacks--;
                    st.nextDecayAt += decayInterval();
                }
            }
        }
    }
}
