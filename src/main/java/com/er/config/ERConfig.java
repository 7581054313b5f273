/*
 * Builds one ModConfigSpec in a static block, then mirrors its values into volatile fields that
 * onModConfig refreshes and the static getters read. Entries fall into reach, status and per-power
 * tables, plus a few top-level keys; each UniquePower gets four range-checked doubles kept in
 * POWERS and copied on load into one float array per power. The order that matters is the static
 * block defining every value before any field initializer calls getDefault on it.
 */
package com.er.config;

import com.er.weapon.UniquePower;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The mod's main COMMON config (default file name {@code er_animations-common.toml}): elemental reach,
 * coated-blade shares, projectile mana, strength from weapon properties, the tachi's attack damage,
 * status buildup, and per-power overrides of the legendary weapons.
 *
 * <p>Values are cached and refreshed in {@link #onModConfig}, so the hot paths that read them every hit
 * never touch the spec; before the first load every accessor answers its default.
 */
public final class ERConfig {
    /**
     * onModConfig compares against this exact instance, so only events carrying it refresh the
     * cache.
     */
    public static final ModConfigSpec SPEC;

    private static final ModConfigSpec.DoubleValue REACH_BONUS;
    private static final ModConfigSpec.DoubleValue REACH_BONUS_HEAVY;
    private static final ModConfigSpec.DoubleValue BLADE_SHARE;
    private static final ModConfigSpec.DoubleValue REACH_SHARE;
    private static final ModConfigSpec.DoubleValue PROJECTILE_MANA_COST;
    private static final ModConfigSpec.IntValue STRENGTH_TICKS;
    private static final ModConfigSpec.DoubleValue TACHI_ATTACK_DAMAGE;
    private static final ModConfigSpec.IntValue BUILDUP_THRESHOLD;
    private static final ModConfigSpec.IntValue DECAY_INTERVAL_TICKS;
    /**
     * The four spec values of each power in FLAT, POISE, STAMINA, BUILDUP order; read only by
     * onModConfig.
     */
    private static final Map<UniquePower, ModConfigSpec.DoubleValue[]> POWERS = new EnumMap<>(UniquePower.class);

    // Indices into each power's value array.
    private static final int FLAT = 0, POISE = 1, STAMINA = 2, BUILDUP = 3;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        // push opens a TOML table, here reach; each push needs its matching pop or the keys after
        // it nest inside.
        b.push("reach");
        REACH_BONUS = b.comment("Blocks of elemental reach past a coated blade on plain attacks; 0 disables the buffer.")
                .defineInRange("reach_bonus", 1.0, 0.0, 8.0);
        REACH_BONUS_HEAVY = b.comment("Blocks of elemental reach on heavies, slashes and skills.")
                .defineInRange("reach_bonus_heavy", 1.5, 0.0, 8.0);
        BLADE_SHARE = b.comment("Share of the damage a coated blade deals itself.")
                .defineInRange("blade_share", 0.5, 0.0, 1.0);
        REACH_SHARE = b.comment("Share of the attack damage the reach buffer deals; 0 means no buffer hit.")
                .defineInRange("reach_share", 0.5, 0.0, 1.0);
        b.pop();
        // Defined after the pop, so projectile_mana_cost, strength_ticks and tachi_attack_damage
        // sit at the top level of the file rather than under reach.
        PROJECTILE_MANA_COST = b.comment("Mana a weapon projectile costs; 0 fires for free.")
                .defineInRange("projectile_mana_cost", 10.0, 0.0, 1000.0);
        STRENGTH_TICKS = b.comment("Ticks of Strength from the Raw and Sharp properties.")
                .defineInRange("strength_ticks", 100, 0, 72000);
        TACHI_ATTACK_DAMAGE = b.comment("Main-hand attack damage modifier of tachi weapons.")
                .defineInRange("tachi_attack_damage", 8.0, 0.0, 100.0);
        b.push("status");
        BUILDUP_THRESHOLD = b.comment("Buildup stacks that trigger a status.")
                .defineInRange("buildup_threshold", 10, 1, 1000);
        DECAY_INTERVAL_TICKS = b.comment("Ticks between buildup stacks decaying off.")
                .defineInRange("decay_interval_ticks", 20, 1, 72000);
        b.pop();
        // The comment attaches to the powers table itself; each power then gets its own sub-table
        // named by its id in lower case.
        b.comment("Per-power overrides of the legendary weapons; the defaults are each power's own numbers.").push("powers");
        for (UniquePower p : UniquePower.values()) {
            b.push(p.id().toLowerCase(Locale.ROOT));
            // The array order must match the FLAT, POISE, STAMINA, BUILDUP indices, since
            // onModConfig reads by index; every default comes from the power itself, with a range
            // of 0 to 100.
            POWERS.put(p, new ModConfigSpec.DoubleValue[] {
                b.defineInRange("flat_damage", p.defaultFlatWeaponDamage(), 0.0, 100.0),
                b.defineInRange("poise_bonus", p.defaultPoiseBonus(), 0.0, 100.0),
                b.defineInRange("stamina_bonus", p.defaultStaminaBonus(), 0.0, 100.0),
                b.defineInRange("buildup_amount", p.defaultBuildupAmount(), 0.0, 100.0)});
            b.pop();
        }
        b.pop();
        SPEC = b.build();
    }

    // Cached values; the defaults stand until the spec loads.
    private static volatile double reachBonus = REACH_BONUS.getDefault();
    /**
     * Java runs static initializers in textual order, so these run after the static block; placed
     * above it, getDefault would be called on a field still null.
     */
    private static volatile double reachBonusHeavy = REACH_BONUS_HEAVY.getDefault();
    private static volatile float bladeShare = BLADE_SHARE.getDefault().floatValue();
    private static volatile float reachShare = REACH_SHARE.getDefault().floatValue();
    private static volatile float projectileManaCost = PROJECTILE_MANA_COST.getDefault().floatValue();
    private static volatile int strengthTicks = STRENGTH_TICKS.getDefault();
    private static volatile double tachiAttackDamage = TACHI_ATTACK_DAMAGE.getDefault();
    private static volatile int buildupThreshold = BUILDUP_THRESHOLD.getDefault();
    private static volatile int decayIntervalTicks = DECAY_INTERVAL_TICKS.getDefault();
    /** Per power: flat damage, poise, stamina, buildup; null until loaded, so the enum defaults apply. */
    private static volatile Map<UniquePower, float[]> powers;

    private ERConfig() {}

    /** Mod-bus listener: refreshes the cache when this spec loads or reloads; the mod's other configs are ignored. */
    public static void onModConfig(ModConfigEvent event) {
        // The scalars below are written one at a time, so another thread may briefly see some new
        // and some old values; each field alone is always whole, being volatile.
        if (event.getConfig().getSpec() != SPEC) return;
        reachBonus = REACH_BONUS.get();
        reachBonusHeavy = REACH_BONUS_HEAVY.get();
        bladeShare = BLADE_SHARE.get().floatValue();
        reachShare = REACH_SHARE.get().floatValue();
        projectileManaCost = PROJECTILE_MANA_COST.get().floatValue();
        strengthTicks = STRENGTH_TICKS.get();
        tachiAttackDamage = TACHI_ATTACK_DAMAGE.get();
        buildupThreshold = BUILDUP_THRESHOLD.get();
        decayIntervalTicks = DECAY_INTERVAL_TICKS.get();
        // Filled in a fresh map and published by the single volatile write below, so power never
        // sees a half-filled table.
        Map<UniquePower, float[]> next = new EnumMap<>(UniquePower.class);
        POWERS.forEach((p, v) -> next.put(p, new float[] {
            v[FLAT].get().floatValue(), v[POISE].get().floatValue(), v[STAMINA].get().floatValue(), v[BUILDUP].get().floatValue()}));
        powers = next;
    }

    /**
     * Plain reads of the cache; the shares and mana cost were narrowed to float when cached, so a
     * file value of 0.1 reads back as the nearest float.
     */
    public static double reachBonus() { return reachBonus; }
    public static double reachBonusHeavy() { return reachBonusHeavy; }
    public static float bladeShare() { return bladeShare; }
    public static float reachShare() { return reachShare; }
    public static float projectileManaCost() { return projectileManaCost; }
    public static int strengthTicks() { return strengthTicks; }
    public static double tachiAttackDamage() { return tachiAttackDamage; }
    public static int buildupThreshold() { return buildupThreshold; }
    public static int decayIntervalTicks() { return decayIntervalTicks; }

    /**
     * Each passes the power's own default as the fallback, the same number the spec uses as its
     * default, so results match before and after the first load unless the file overrides it.
     */
    public static float powerFlatDamage(UniquePower p) { return power(p, FLAT, p.defaultFlatWeaponDamage()); }
    public static float powerPoiseBonus(UniquePower p) { return power(p, POISE, p.defaultPoiseBonus()); }
    public static float powerStaminaBonus(UniquePower p) { return power(p, STAMINA, p.defaultStaminaBonus()); }
    public static float powerBuildupAmount(UniquePower p) { return power(p, BUILDUP, p.defaultBuildupAmount()); }

    private static float power(UniquePower p, int index, float fallback) {
        // Reads the volatile map once into a local so the null check and the lookup see the same
        // snapshot.
        Map<UniquePower, float[]> loaded = powers;
        float[] values = loaded == null ? null : loaded.get(p);
        // A null map (not yet loaded) or a missing entry falls back; before the first load,
        // powerPoiseBonus(p) returns p.defaultPoiseBonus().
        return values == null ? fallback : values[index];
    }
}
