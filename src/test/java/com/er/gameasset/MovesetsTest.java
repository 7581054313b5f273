/*
 * Checks that the mod's weapons get Epic Fight categories, combo movesets and innate heavy skills,
 * and how the mod's clips play on the server. Each check builds a player patch through ModFixture
 * holding the weapon. It then reads either the item's capability or the skill found in the innate
 * slot. The clip test drives the server animator by ticking the level and reading the animation
 * player's elapsed time and current clip.
 */
package com.er.gameasset;

import static org.junit.jupiter.api.Assertions.*;

import static com.er.registry.ERItems.*;

import com.er.ModFixture;
import com.er.skill.ERSkills;
import com.er.weapon.*;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

class MovesetsTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own level and its
     * players never share a world.
     */
    final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    /**
     * Wraps the item in a fresh single stack, so the capability is looked up for the plain item.
     */
    static CapabilityItem cap(Item item) {
        return EpicFightCapabilities.getItemStackCapability(new ItemStack(item));
    }

    /** The heavy skill a player holding the weapon finds in its innate slot. */
    Skill innate(Item weapon) {
        // The null second argument leaves the off hand empty, so the two-handed preset decides the
        // skill.
        return ModFixture.player(level, weapon, null).getSkill(SkillSlots.WEAPON_INNATE).getSkill();
    }

    @Test
    void presetsGiveModWeaponsCategoryMovesetAndHeavySkill() {
        var patch = ModFixture.player(level, KNIGHTS_GREATSWORD.get(), null);
        assertSame(CapabilityItem.WeaponCategories.GREATSWORD, cap(KNIGHTS_GREATSWORD.get()).getWeaponCategory());
        assertSame(ERSkills.GREATSWORD_HEAVY_HOLDER.get(), patch.getSkill(SkillSlots.WEAPON_INNATE).getSkill());
        assertSame(GreatswordAnimations.AUTO1, cap(KNIGHTS_GREATSWORD.get()).getAutoAttackMotion(patch).get(0));
        // A second greatsword in the off hand switches the same capability to its power-stance
        // combo. Its first swing is PS_AUTO1 instead of AUTO1.
        patch.getOriginal().setItemInHand(InteractionHand.OFF_HAND, new ItemStack(KNIGHTS_GREATSWORD.get()));
        assertSame(GreatswordAnimations.PS_AUTO1, cap(KNIGHTS_GREATSWORD.get()).getAutoAttackMotion(patch).get(0));
        // a skin takes its base's preset; katanas and greataxes carry their own heavy
        Item katana = findSkin(UCHIGATANA.get(), WeaponProperty.FIERY);
        assertSame(CapabilityItem.WeaponCategories.TACHI, cap(katana).getWeaponCategory());
        assertSame(ERSkills.KATANA_THRUST_HOLDER.get(), innate(katana));
        assertSame(ERSkills.GREATAXE_HEAVY_HOLDER.get(), innate(GREATAXE.get()));
        // swords are katana items but keep their own family
        assertSame(CapabilityItem.WeaponCategories.SWORD, cap(LONG_SWORD.get()).getWeaponCategory());
        assertSame(ERSkills.SWORD_THRUST_HOLDER.get(), innate(LONG_SWORD.get()));
        // power-stance clips swing as one phase; the sword's third swing lands twice, the off hand second
        assertEquals(1, SwordAnimations.PS_AUTO1.get().phases.length);
        assertSame(InteractionHand.OFF_HAND, SwordAnimations.PS_AUTO3.get().getPhaseByTime(0.5F).hand);
    }

    @Test
    void modClipsKeepTheirPaceAndAPlayerWalksOnUnarmedAfterASwing() {
        var patch = ModFixture.player(level, ZWEIHANDER.get(), null);
        var playing = patch.getServerAnimator().animationPlayer;
        // The clip is registered under another namespace, so it counts as a clip from outside the
        // mod when its pace is compared.
        var foreign = new AnimationManager.AnimationBuilder("bks_weapon_arts").<AttackAnimation>nextAccessor("biped/skill/test_swing",
                a -> new AttackAnimation(0F, a, null, new AttackAnimation.Phase(0F, 0.1F, 0.2F, 0.4F, 0.6F, 1F, null, null)));
        patch.playAnimationSynchronized(foreign, 0F);
        level.tick(10);
        // Ten ticks is half a second. The foreign clip has advanced 0.5 times the player's attack
        // speed, while the mod clip below reads exactly 0.5.
        assertEquals(0.5F * (float) patch.getOriginal().getAttributeValue(Attributes.ATTACK_SPEED), playing.getElapsedTime(), 1e-4,
                "Epic Fight paces other clips by attack speed");
        patch.playAnimationSynchronized(GreatswordAnimations.AUTO1, 0F);
        level.tick(10);
        assertEquals(0.5F, playing.getElapsedTime(), 1e-4);
        // Keeps pushing the player sideways every tick until AUTO1 ends. The clip chosen
        // afterwards is for a moving player: the unarmed walk, even with a zweihander in hand.
        while (playing.getAnimation() == GreatswordAnimations.AUTO1) {
            patch.getOriginal().setDeltaMovement(new Vec3(0.2, 0, 0));
            level.tick();
        }
        assertSame(NightreignAnimations.UNARMED_WALK, playing.getAnimation());
    }

    @Test
    void legendariesWithClaymoreHeaviesTakeTheClaymoreThrust() {
        // Legendaries pick their heavy by the family of their heavy clips. Death's Poker gets the
        // claymore thrust, while Blasphemous Blade keeps the greatsword heavy.
        assertSame(ERSkills.CLAYMORE_THRUST_HOLDER.get(), innate(DEATHS_POKER.get()));
        assertSame(ERSkills.GREATSWORD_HEAVY_HOLDER.get(), innate(BLASPHEMOUS_BLADE.get()));
    }
}
