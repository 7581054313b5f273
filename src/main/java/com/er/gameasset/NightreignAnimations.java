/*
 * Registers looping movement animations with the builder: greatsword and katana walk, jog, run and
 * sprint in one- and two-handed forms, plus an unarmed walk and run. build must run before the two
 * public fields are read, since only build assigns them. The sixteen weapon loops are built as
 * StaticAnimation with a 0.15 transition on the biped armature, and no reference to them is kept
 * here. Only the unarmed pair is built as MovementAnimation and kept in fields.
 */
package com.er.gameasset;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.MovementAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Armatures;

/**
 * Greatsword and katana movement loops (walk, jog, run, sprint) for one- and
 * two-handed use, plus the unarmed walk and run.
 */
public final class NightreignAnimations {

    /**
     * Assigned by build and null until it runs; the same holds for UNARMED_RUN.
     */
    public static AnimationManager.AnimationAccessor<MovementAnimation> UNARMED_WALK;

    public static AnimationManager.AnimationAccessor<MovementAnimation> UNARMED_RUN;

    /**
     * Holds only static members, so it is never instantiated.
     */
    private NightreignAnimations() {
    }

    /**
     * Package-private. Each weapon call passes true to StaticAnimation, making it repeat, and
     * discards the returned accessor.
     */
    static void build(AnimationManager.AnimationBuilder builder) {
        builder.nextAccessor("biped/nightreign/greatsword_onehanded_walk", a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        builder.nextAccessor("biped/nightreign/greatsword_onehanded_jog", a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        builder.nextAccessor("biped/nightreign/greatsword_onehanded_run", a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        builder.nextAccessor("biped/nightreign/greatsword_onehanded_sprint",
            a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        builder.nextAccessor("biped/nightreign/greatsword_twohanded_walk", a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        builder.nextAccessor("biped/nightreign/greatsword_twohanded_jog", a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        builder.nextAccessor("biped/nightreign/greatsword_twohanded_run", a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        builder.nextAccessor("biped/nightreign/greatsword_twohanded_sprint",
            a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        // Katana movement loops

        builder.nextAccessor("biped/nightreign/katana_onehanded_walk", a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        // The katana loops use the same 0.15 transition and biped armature as the greatsword
        // loops.
        builder.nextAccessor("biped/nightreign/katana_onehanded_jog", a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        builder.nextAccessor("biped/nightreign/katana_onehanded_run", a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        builder.nextAccessor("biped/nightreign/katana_onehanded_sprint", a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        builder.nextAccessor("biped/nightreign/katana_twohanded_walk", a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        builder.nextAccessor("biped/nightreign/katana_twohanded_jog", a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        builder.nextAccessor("biped/nightreign/katana_twohanded_run", a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        builder.nextAccessor("biped/nightreign/katana_twohanded_sprint", a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        // Unlike the weapon loops, the unarmed pair uses MovementAnimation with no explicit
        // transition time, and its accessors are the only ones stored.
        UNARMED_WALK = builder.nextAccessor("biped/unarmed/unarmed_walk", a -> new MovementAnimation(true, a, Armatures.BIPED));
        UNARMED_RUN = builder.nextAccessor("biped/unarmed/unarmed_run", a -> new MovementAnimation(true, a, Armatures.BIPED));
    }

}
