package com.er.client.wake;

import com.er.client.MoveClass;
import com.er.compat.ConjuredBlades;
import com.er.gameasset.VisualWindow;
import com.er.item.LegendaryGreatswordItem;
import com.er.particle.BladeWakeOptions;
import com.er.particle.ERParticles;
import com.er.vfx.Sfx;
import com.er.wake.WakeSpec;
import com.er.weapon.WeaponCoatings;
import com.er.weapon.WeaponProperties;
import com.er.weapon.WeaponProperty;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.registries.DeferredHolder;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.ComboAttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.animation.property.TrailInfo;
import yesman.epicfight.client.particle.AbstractTrailParticle;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Client-side elemental wake shed along Epic Fight weapon trails.
 */
public final class BladeWake {

    /** Multiplier on each part's emission rate. */
    public static final double DENSITY = 2.0;
    /** Throw scale of a wake particle outside quick attacks. */
    public static final double THROW_SCALE = 0.3;

    private BladeWake() {}

    /**
     * The swing a trail segment belongs to, so one wind direction is shared by
     * that whole arc instead of jittering per particle. Re-rolled when a trail
     * the swing does not know yet arrives with another animation or on another
     * tick.
     */
    private record Swing(AssetAccessor<? extends StaticAnimation> animation, int tick,
                         MoveClass move, double windAngle,
                         Map<AbstractTrailParticle<?>, Boolean> trails) {}

    /**
     * Keyed weakly by patch, so a swing record is dropped once its wielder's patch is no longer
     * referenced; only one swing per wielder is kept at a time.
     */
    private static final Map<LivingEntityPatch<?>, Swing> SWINGS = new WeakHashMap<>();

    private static Swing swingOf(LivingEntityPatch<?> owner, AbstractTrailParticle<?> trail,
                                 AssetAccessor<? extends StaticAnimation> animation, int tick,
                                 RandomSource rnd) {
        Swing s = SWINGS.get(owner);
        // A trail already recorded for this swing keeps it, even on a later tick. Only an unseen
        // trail with a different animation or tick starts a new swing; an unseen trail on the same
        // animation and tick joins the current one.
        if (s == null || (!s.trails.containsKey(trail)
                && (s.animation != animation || s.tick != tick))) {
            s = new Swing(animation, tick, MoveClass.of(owner, animation),
                    rnd.nextDouble() * Math.PI * 2.0, new WeakHashMap<>());
            SWINGS.put(owner, s);
        }
        // Recording the trail after any re-roll means the first trail of a new swing leaves the
        // map at size 1, which the sound check in shed relies on.
        s.trails.put(trail, Boolean.TRUE);
        return s;
    }

    /**
     * Plays the element's swing sound at the wielder, picked by the wake key
     * and the move class.
     */
    private static void elementSound(ClientLevel level, LivingEntity living, String wakeKey, MoveClass move) {
        elementSound(level, living, wakeKey, move, null);
    }

    private static void elementSound(ClientLevel level, LivingEntity living, String wakeKey,
                                     MoveClass move, String clip) {
        Sfx.Family family = Sfx.family(wakeKey);
        if (family == Sfx.Family.NONE) return;
        // The clip's name tells a thrust from a swing.
        boolean thrust = clip != null && clip.matches(".*(thrust|stab|pierce|lunge|impal).*");
        // Thrust wins over the move class; other moves with no branch here fall to the medium
        // swing.
        Sfx.Moment moment = thrust ? Sfx.Moment.THRUST
                : move == MoveClass.HEAVY ? Sfx.Moment.SWING_SLOW
                : move == MoveClass.ATTACK ? Sfx.Moment.SWING_FAST
                : Sfx.Moment.SWING_MEDIUM;
        // Slash arts sound loudest, plain attacks quietest.
        float volume = move == MoveClass.SLASH ? 0.325F
                : move == MoveClass.SKILL ? 0.275F
                : move == MoveClass.HEAVY ? 0.25F : 0.2F;
        Sfx.Client.moment(level, living.getX(), living.getY() + 1.0, living.getZ(), family, moment, volume);
    }

    /**
     * Sheds wake particles along the newest {@code count} edges of one trail.
     * Each part spawns about {@code rate * DENSITY} particles per call, placed
     * between two neighbouring edges and carried along the blade's motion.
     */
    public static void shed(AbstractTrailParticle<?> trail, EntityPatch<?> ownerPatch,
                            TrailInfo info, AssetAccessor<? extends StaticAnimation> animation,
                            List<AbstractTrailParticle.TrailEdge> edges, int count,
                            boolean live) {
        // Wakes are only drawn for living wielders while the trail is live.
        if (!live || !(ownerPatch instanceof LivingEntityPatch<?> livingPatch)) return;
        // At least two edges are needed because every particle spawns between a pair of
        // neighbouring edges.
        if (info == null || count <= 0 || edges.size() < 2) return;
        LivingEntity living = livingPatch.getOriginal();
        if (living == null || !(living.level() instanceof ClientLevel level)) return;
        InteractionHand hand = info.hand() != null ? info.hand() : InteractionHand.MAIN_HAND;
        ItemStack stack = living.getItemInHand(hand);

        // Magical arts and death fire always wake; anything else only inside a
        // contact window.
        MagicalArtWake.Profile magicalArt = MagicalArtWake.active(livingPatch, animation);
        // The contact test runs last, so magical arts and death fire skip it entirely.
        if (magicalArt == null && !DeathFireWake.matches(animation)
                && !inContact(livingPatch, animation)) {
            return;
        }

        RandomSource rand = living.getRandom();
        Swing swing = swingOf(livingPatch, trail, animation, living.tickCount, rand);
        SlashOverride.Entry slashOverride = SlashOverride.get(living);
        // True only for the first trail on the swing's first tick, so the sound
        // plays once per swing.
        boolean soundSwing = swing.trails.size() == 1 && swing.tick == living.tickCount;

        boolean deathFire = DeathFireWake.matches(animation);
        String key;
        List<WakeSpec.Part> parts;
        if (deathFire) {
            parts = DeathFireWake.parts(swing.move);
            key = "destined_death";
        } else if (magicalArt != null) {
            // Magical arts wake by their own key, always as a skill.
            key = magicalArt.key();
            // A magical art keyed to destined death reuses the death fire parts rather than a
            // configured wake.
            parts = "destined_death".equals(key)
                    ? DeathFireWake.parts(MoveClass.SKILL)
                    : WakeConfig.resolve(key, MoveClass.SKILL, null);
        } else if (slashOverride != null) {
            // A slash art's wake follows the override's key, always as a slash.
            key = slashOverride.wakeKey();
            parts = WakeConfig.resolve(slashOverride.wakeKey(), MoveClass.SLASH, null);
            String clipName = animation == null || animation.registryName() == null
                    ? "" : animation.registryName().toString();
            // These clips get their swing sound from the server.
            boolean soundedByServer =
                    clipName.endsWith("/biped_weapon_skill_giant_hunt_attack1")
                    || clipName.endsWith(":biped_weapon_skill_giant_hunt_attack1")
                    || clipName.endsWith("/biped_weapon_skill_glintstone_pebble_attack2")
                    || clipName.endsWith(":biped_weapon_skill_glintstone_pebble_attack2");

            if (soundSwing && !soundedByServer) {
                elementSound(level, living, slashOverride.wakeKey(), MoveClass.SLASH);
            }
        } else {
            // Otherwise an active coating, the weapon's property or a legendary
            // names the element.
            if (!WeaponCoatings.active(stack, level.getGameTime())) return;
            key = WeaponCoatings.wake(stack);
            if (key == null) {
                WeaponProperty property = WeaponProperties.get(stack);
                key = property != null ? property.id() : legendaryKey(stack);
            }
            if (key == null) return;
            parts = WakeConfig.resolve(key, swing.move,
                    animation == null ? null : animation.registryName());
            // The sound is skipped when the key resolves to no parts, so an element with no wake
            // for this move stays silent.
            if (soundSwing && !parts.isEmpty()) {
                elementSound(level, living, key, swing.move,
                        animation == null ? null : String.valueOf(animation.registryName()));
            }
        }
        if (parts.isEmpty()) return;
        // Blade length read off the trail, so the wake scales with the weapon.
        double reach = info.end().length();
        // A trail whose end sits at the blade origin gives no usable length to scale the wake by.
        if (reach <= 0.001) return;

        // A magical art at zero strength sheds nothing, so it also does not refresh the trail
        // audio.
        if (magicalArt == null || magicalArt.strength() > 0.0f) {
            TrailAudio.touch(living, key);
        }

        // One horizontal wind direction per swing.
        Vec3 wind = new Vec3(Math.cos(swing.windAngle), 0.0, Math.sin(swing.windAngle));
        // Starts at index 1 at the lowest so that edges.get(index - 1) stays in range. With 10
        // edges and count 3, from is 7 and span is 3, giving the pairs (6,7), (7,8) and (8,9).
        int from = Math.max(1, edges.size() - count);
        int span = edges.size() - from; // new edge pairs, >= 1
        MoveClass move = slashOverride != null ? MoveClass.SLASH : swing.move;
        // Quick attacks emit more per call than other moves.
        double density = move == MoveClass.ATTACK ? 0.9 : 0.7;
        // A quick attack's first tick is thinned.
        if (move == MoveClass.ATTACK && soundSwing) {
            // Example: a quick attack on its sounding tick goes from 0.9 to 0.45 before the later
            // multipliers.
            density *= 0.5;
        }
        if (magicalArt != null) {
            // This replaces the miss halving, so a magical art's density depends only on its
            // strength; strength 1 halves it.
            density *= 0.5 * magicalArt.strength();
        } else if (!livingPatch.isLastAttackSuccess()) {
            density *= 0.5;
        }
        if (move == MoveClass.ATTACK && "bloody".equals(key)) {
            density *= 1.4;
        }
        for (WakeSpec.Part part : parts) {
            DeferredHolder<ParticleType<?>, ParticleType<BladeWakeOptions>> type =
                    ERParticles.WAKES.get(part.family());
            // "cloud" is drawn with the vanilla cloud particle, not a registered type.
            boolean builtIn = "cloud".equals(part.family());
            if (type == null && !builtIn) continue;
            // Example: rate 1.5 at the attack density 0.9 gives 1.5 × 2.0 × 0.9 = 2.7, so two sure
            // spawns and a 70% third.
            double toss = part.rate() * DENSITY * density;
            if ("death_fire_spew".equals(part.family())) {
                toss *= 0.65;
            }
            // Each whole unit of the budget, and the fractional rest, is one
            // chance to spawn.
            while (toss > 0.0) {
                if (rand.nextDouble() < toss) {
                    int index = from + rand.nextInt(span);
                    // A cloud part passes a null type, which spawn takes as the vanilla cloud.
                    spawn(level, builtIn ? null : type.get(), part, edges.get(index - 1),
                            edges.get(index), rand, wind, span, reach,
                            // Quick attacks throw their wake a shorter way.
                            move == MoveClass.ATTACK ? 0.15 : THROW_SCALE);
                }
                toss--;
            }
        }
    }

    /**
     * Whether the animation is inside a window where its blade can hit: the
     * pinned visual window if one exists, otherwise any attack phase between
     * its pre-delay and contact. Anything that cannot be measured counts as in
     * contact.
     */
    public static boolean inContact(LivingEntityPatch<?> owner,
            AssetAccessor<? extends StaticAnimation> animation) {
        // Anything unmeasurable counts as in contact, so the wake shows rather than vanishing.
        if (animation == null || owner == null || owner.getAnimator() == null) return true;

        StaticAnimation anim;
        try {
            anim = animation.get();
        } catch (RuntimeException e) {
            return true;
        }
        if (!(anim instanceof AttackAnimation attack)) return true;

        AnimationPlayer player = owner.getAnimator().getPlayerFor(animation);
        if (player == null) return true;

        float elapsed = player.getElapsedTime();
        float[] contactWindow = VisualWindow.of(animation);
        if (contactWindow != null) {
            // A visual window, when one exists, replaces the phase test completely.
            return VisualWindow.covers(contactWindow, elapsed);
        }

        for (AttackAnimation.Phase phase : attack.phases) {
            // Both bounds are inclusive, and any one matching phase is enough.
            if (elapsed >= phase.preDelay && elapsed <= phase.contact) return true;
        }
        return false;
    }

    /**
     * Whether the Epic Fight ribbon should stay hidden: a combo or skill attack
     * with an elemental weapon that has not reached its first contact window yet.
     */
    public static boolean ribbonWaits(EntityPatch<?> ownerPatch, TrailInfo info,
            AssetAccessor<? extends StaticAnimation> animation) {
        if (DeathFireWake.matches(animation)) return false;
        if (!(ownerPatch instanceof LivingEntityPatch<?> livingPatch)) return false;
        if (livingPatch.getOriginal() == null || animation == null) return false;

        StaticAnimation anim;
        try {
            anim = animation.get();
        } catch (RuntimeException e) {
            // Unlike inContact, failures here answer false, so the ribbon is shown instead of
            // hidden.
            return false;
        }
        if (MagicalArtWake.active(livingPatch, animation) != null) return false;
        if (!(anim instanceof AttackAnimation attack) || attack.phases.length == 0) return false;

        // Only combo attacks and skills wait.
        if (!(anim instanceof ComboAttackAnimation) && MoveClass.of(livingPatch, animation) != MoveClass.SKILL) {
            return false;
        }

        InteractionHand hand = info != null && info.hand() != null ? info.hand() : InteractionHand.MAIN_HAND;
        if (!elemental(livingPatch.getOriginal().getItemInHand(hand))) return false;

        AnimationPlayer player = livingPatch.getAnimator() == null
                ? null : livingPatch.getAnimator().getPlayerFor(animation);
        float[] contactWindow = VisualWindow.of(animation);
        // With no visual window, the first phase's pre-delay is where the ribbon opens; the phases
        // length check above guarantees index 0 exists.
        float opens = contactWindow != null ? contactWindow[0] : attack.phases[0].preDelay;
        // With no animation player the ribbon never waits.
        return player != null && player.getElapsedTime() < opens;
    }

    /**
     * Whether the weapon has an element that should paint over the trail: an
     * active coating, a conjured blade, an elemental property or a legendary.
     */
    public static boolean elemental(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        // An inactive coating rules the weapon out before its property or legendary status is
        // checked, matching shed's coating gate.
        if (!WeaponCoatings.active(stack)) return false;
        if (WeaponCoatings.kind(stack) != null) return true;
        if (ConjuredBlades.wakeOf(stack) != null) return true;
        WeaponProperty property = WeaponProperties.get(stack);
        return property != null ? property.elemental() : legendaryKey(stack) != null;
    }

    /** The wake key of a legendary weapon, or null. */
    private static String legendaryKey(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // This item is matched by registry path alone, in any namespace, and comes before the
        // legendary check.
        if (id != null && "greatsword_of_serpent_hunting".equals(id.getPath())) return "wind";
        if (stack.getItem() instanceof LegendaryGreatswordItem greatswordItem
                && greatswordItem.power() != null) {
            return greatswordItem.power().wakeKey();
        }
        return null;
    }

    /** One particle of one part; {@code prev}/{@code cur} are the edges it spawns between. */
    private static void spawn(ClientLevel level, ParticleType<BladeWakeOptions> type, WakeSpec.Part part,
                              AbstractTrailParticle.TrailEdge prev, AbstractTrailParticle.TrailEdge cur,
                              RandomSource rand, Vec3 wind, int span, double reach, double throwScale) {
        // 1 - sqrt(u) piles t toward 0, which is the tip end because the lerp starts from the
        // edge's end. For example, u = 0.25 gives t = 0.5.
        double t = part.tipBiased() ? 1.0 - Math.sqrt(rand.nextDouble()) : rand.nextDouble();
        // A band below 1 keeps spawns on the outer part of the blade; at 1 they can reach the
        // root.
        double along = t * part.band();
        double sweep = rand.nextDouble(); // between the two edges

        // Spawn point on the blade, from the tip toward the root, between the edges.
        Vec3 p = prev.end.lerp(prev.start, along);
        Vec3 q = cur.end.lerp(cur.start, along);
        Vec3 at = p.lerp(q, sweep);

        // Momentum follows the blade's motion between the edges, scaled by `carry`.
        Vec3 toss = q.subtract(p).scale(span * part.carry() * throwScale);

        double angle = rand.nextDouble() * Math.PI * 2.0;
        // Horizontal drift in a random direction, plus the swing's wind.
        double ring = (rand.nextDouble() * 2.0 - 1.0) * part.drift() * reach * throwScale;
        double shove = part.wind() * reach * throwScale;
        // Rise rolled in [rise-min, rise-max), scaled with the blade length.
        double rise = (part.riseMin() + (part.riseMax() - part.riseMin()) * rand.nextDouble()) * reach * throwScale;

        float dx = (float) (Math.cos(angle) * ring + wind.x * shove);
        float dy = (float) rise;
        float dz = (float) (Math.sin(angle) * ring + wind.z * shove);

        float qsize = (float) (part.size() * reach
                * (1.0 + part.sizeVar() * (rand.nextDouble() * 2.0 - 1.0)));
        int life = part.lifeMin()
                + (part.lifeMax() > part.lifeMin() ? rand.nextInt(part.lifeMax() - part.lifeMin() + 1) : 0);
        // `delay` is the base hold; `ignition` is the chance of one extra tick.
        int ignition = part.delay() + (rand.nextDouble() < part.ignition() ? 1 : 0);
        float gravity = (float) (part.gravity() * reach);

        if (type == null) {
            // The vanilla cloud takes the drift as part of its velocity.
            level.addParticle(ParticleTypes.CLOUD, false, at.x, at.y, at.z,
                    toss.x + dx, toss.y + dy, toss.z + dz);
            return;
        }
        BladeWakeOptions options = new BladeWakeOptions(
                type, part, qsize, life, dx, dy, dz, gravity, ignition);

        level.addParticle(options, false, at.x, at.y, at.z, toss.x, toss.y, toss.z);
    }
}
