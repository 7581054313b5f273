/*
 * Registers seven Epic Fight weapon innate skills, all built as GreatswordHeavySkill through the
 * heavy helper with no resource cost and HELD activation. Most pass three HeavyClips sets in
 * two-hand, one-hand and power-stance order. Each clip set lists the charge, attack, second
 * charge, second attack, run heavy and air heavy. Each registration supplier also stores its skill
 * in a matching static field, so those fields stay null until the registry has built the entries.
 */
package com.er.skill;

import com.er.gameasset.ColossalGreatswordAnimations;
import com.er.gameasset.GreataxeAnimations;
import com.er.gameasset.GreatswordAnimations;
import com.er.gameasset.KatanaAnimations;
import com.er.gameasset.SwordAnimations;
import com.er.gameasset.TachiAnimations;
import com.er.gameasset.ThrustAnimations;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import yesman.epicfight.registry.EpicFightRegistries;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.weaponinnate.WeaponInnateSkill;

public class ERSkills {
	/**
	 * Skills exist only after register(bus) attaches this to the mod event bus.
	 */
	public static final DeferredRegister<Skill> SKILLS =
			DeferredRegister.create(EpicFightRegistries.Keys.SKILL, "er_animations");
	/**
	 * Read these plain Skill fields only after registration; before it they are null.
	 */
	public static Skill GREATSWORD_HEAVY, GREATAXE_HEAVY, CLAYMORE_THRUST, KATANA_THRUST;
	public static Skill COLOSSAL_THRUST, TACHI_HEAVY, SWORD_THRUST;
	public static final DeferredHolder<Skill, GreatswordHeavySkill> GREATSWORD_HEAVY_HOLDER =
			SKILLS.register("greatsword_heavy", key -> {
				// The one-argument constructor is used, so the greatsword's clips come from
				// GreatswordHeavySkill itself.
				GreatswordHeavySkill skill = heavy(GreatswordHeavySkill::new, key);
				GREATSWORD_HEAVY = skill;
				return skill; });
	public static final DeferredHolder<Skill, GreatswordHeavySkill> GREATAXE_HEAVY_HOLDER =
			SKILLS.register("greataxe_heavy", key -> {
				// The greataxe keeps the greatsword charge clips but swaps in greataxe attacks;
				// its one-hand and power-stance sets differ only in run and air heavies.
				GreatswordHeavySkill skill = heavy(builder -> new GreatswordHeavySkill(builder,
					new GreatswordHeavySkill.HeavyClips(GreatswordAnimations.HEAVY_CHARGE, GreataxeAnimations.HEAVY_ATTACK,
							GreatswordAnimations.SECOND_CHARGE, GreataxeAnimations.SECOND_HEAVY_ATTACK, GreataxeAnimations.RUN_HEAVY,
							GreataxeAnimations.AIR_HEAVY),
					new GreatswordHeavySkill.HeavyClips(GreatswordAnimations.OH_HEAVY_CHARGE, GreataxeAnimations.OH_HEAVY_ATTACK,
							GreatswordAnimations.OH_SECOND_CHARGE, GreataxeAnimations.OH_SECOND_HEAVY_ATTACK, GreataxeAnimations.OH_RUN_HEAVY,
							GreataxeAnimations.OH_AIR_HEAVY),
					new GreatswordHeavySkill.HeavyClips(GreatswordAnimations.OH_HEAVY_CHARGE, GreataxeAnimations.OH_HEAVY_ATTACK,
							GreatswordAnimations.OH_SECOND_CHARGE, GreataxeAnimations.OH_SECOND_HEAVY_ATTACK, GreataxeAnimations.PS_RUN_HEAVY,
							GreataxeAnimations.PS_AIR_HEAVY)), key);
				GREATAXE_HEAVY = skill;
				return skill; });
	public static final DeferredHolder<Skill, GreatswordHeavySkill> CLAYMORE_THRUST_HOLDER =
			SKILLS.register("claymore_thrust", key -> {
				// Only the two-hand set is thrust-specific; the one-hand and power-stance sets
				// reuse the greatsword defaults.
				GreatswordHeavySkill skill = heavy(builder -> new GreatswordHeavySkill(builder,
					new GreatswordHeavySkill.HeavyClips(ThrustAnimations.CLAYMORE_CHARGE, ThrustAnimations.CLAYMORE,
							ThrustAnimations.CLAYMORE_SECOND_CHARGE, ThrustAnimations.CLAYMORE_SECOND, GreatswordAnimations.RUN_HEAVY,
							GreatswordAnimations.AIR_HEAVY), GreatswordHeavySkill.greatswordOneHand(), GreatswordHeavySkill.greatswordPowerstance()), key);
				CLAYMORE_THRUST = skill;
				return skill; });
	public static final DeferredHolder<Skill, GreatswordHeavySkill> COLOSSAL_THRUST_HOLDER =
			SKILLS.register("colossal_thrust", key -> {
				// The colossal thrust replays the same thrust clip as its second attack. The final
				// argument, 6, is its minimum charging ticks: a release waits until the charge
				// reaches it.
				GreatswordHeavySkill skill = heavy(builder -> new GreatswordHeavySkill(builder,
					new GreatswordHeavySkill.HeavyClips(ColossalGreatswordAnimations.CHARGE, ColossalGreatswordAnimations.THRUST,
							ColossalGreatswordAnimations.SECOND_CHARGE, ColossalGreatswordAnimations.THRUST,
							ColossalGreatswordAnimations.RUN_HEAVY, ColossalGreatswordAnimations.AIR_HEAVY),
					new GreatswordHeavySkill.HeavyClips(ColossalGreatswordAnimations.OH_CHARGE, ColossalGreatswordAnimations.OH_THRUST,
							ColossalGreatswordAnimations.OH_SECOND_CHARGE, ColossalGreatswordAnimations.OH_THRUST,
							ColossalGreatswordAnimations.OH_RUN_HEAVY, ColossalGreatswordAnimations.OH_AIR_HEAVY),
					new GreatswordHeavySkill.HeavyClips(ColossalGreatswordAnimations.OH_CHARGE, ColossalGreatswordAnimations.OH_THRUST,
							ColossalGreatswordAnimations.OH_SECOND_CHARGE, ColossalGreatswordAnimations.OH_THRUST,
							ColossalGreatswordAnimations.PS_RUN_HEAVY, ColossalGreatswordAnimations.PS_AIR_HEAVY), 6), key);
				COLOSSAL_THRUST = skill;
				return skill; });
	public static final DeferredHolder<Skill, GreatswordHeavySkill> TACHI_HEAVY_HOLDER =
			SKILLS.register("tachi_heavy", key -> {
				// The tachi replays HEAVY_ATTACK as its second attack, and its power stance
				// borrows the greatsword run and air heavies.
				GreatswordHeavySkill skill = heavy(builder -> new GreatswordHeavySkill(builder,
					new GreatswordHeavySkill.HeavyClips(TachiAnimations.HEAVY_CHARGE, TachiAnimations.HEAVY_ATTACK,
							TachiAnimations.SECOND_CHARGE, TachiAnimations.HEAVY_ATTACK, TachiAnimations.RUN_HEAVY,
							TachiAnimations.AIR_HEAVY),
					new GreatswordHeavySkill.HeavyClips(TachiAnimations.OH_HEAVY_CHARGE, TachiAnimations.OH_HEAVY_ATTACK,
							TachiAnimations.OH_SECOND_CHARGE, TachiAnimations.OH_HEAVY_ATTACK, TachiAnimations.OH_RUN_HEAVY,
							TachiAnimations.OH_AIR_HEAVY),
					new GreatswordHeavySkill.HeavyClips(TachiAnimations.OH_HEAVY_CHARGE, TachiAnimations.OH_HEAVY_ATTACK,
							TachiAnimations.OH_SECOND_CHARGE, TachiAnimations.OH_HEAVY_ATTACK, GreatswordAnimations.PS_RUN_HEAVY,
							GreatswordAnimations.PS_AIR_HEAVY)), key);
				TACHI_HEAVY = skill;
				return skill; });
	public static final DeferredHolder<Skill, GreatswordHeavySkill> KATANA_THRUST_HOLDER =
			SKILLS.register("katana_thrust", key -> {
				GreatswordHeavySkill skill = heavy(builder -> {
				// The one-hand and power-stance sets share the one-handed katana thrust and differ
				// only in the katana run and air heavies.
				var oneHand = new GreatswordHeavySkill.HeavyClips(ThrustAnimations.KATANA_OH_CHARGE, ThrustAnimations.KATANA_OH,
						ThrustAnimations.KATANA_OH_SECOND_CHARGE, ThrustAnimations.KATANA_OH_SECOND,
						KatanaAnimations.OH_RUN_HEAVY, KatanaAnimations.OH_AIR_HEAVY);
				var powerStance = new GreatswordHeavySkill.HeavyClips(ThrustAnimations.KATANA_OH_CHARGE, ThrustAnimations.KATANA_OH,
						ThrustAnimations.KATANA_OH_SECOND_CHARGE, ThrustAnimations.KATANA_OH_SECOND,
						KatanaAnimations.PS_RUN_HEAVY, KatanaAnimations.PS_AIR_HEAVY);
				return new GreatswordHeavySkill(builder, new GreatswordHeavySkill.HeavyClips(ThrustAnimations.KATANA_CHARGE,
						ThrustAnimations.KATANA, ThrustAnimations.KATANA_SECOND_CHARGE, ThrustAnimations.KATANA_SECOND,
						KatanaAnimations.RUN_HEAVY, KatanaAnimations.AIR_HEAVY), oneHand, powerStance); }, key);
				KATANA_THRUST = skill;
				return skill; });
	// The sword reuses the katana thrust clips with its own run and air heavies.
	public static final DeferredHolder<Skill, GreatswordHeavySkill> SWORD_THRUST_HOLDER =
			SKILLS.register("sword_thrust", key -> {
				GreatswordHeavySkill skill = heavy(builder -> {
				var twoHand = new GreatswordHeavySkill.HeavyClips(ThrustAnimations.KATANA_CHARGE, ThrustAnimations.KATANA,
						ThrustAnimations.KATANA_SECOND_CHARGE, ThrustAnimations.KATANA_SECOND,
						SwordAnimations.RUN_HEAVY, SwordAnimations.AIR_HEAVY);
				var oneHand = new GreatswordHeavySkill.HeavyClips(ThrustAnimations.KATANA_OH_CHARGE, ThrustAnimations.KATANA_OH,
						ThrustAnimations.KATANA_OH_SECOND_CHARGE, ThrustAnimations.KATANA_OH_SECOND,
						SwordAnimations.OH_RUN_HEAVY, SwordAnimations.OH_AIR_HEAVY);
				var powerStance = new GreatswordHeavySkill.HeavyClips(ThrustAnimations.KATANA_OH_CHARGE, ThrustAnimations.KATANA_OH,
						ThrustAnimations.KATANA_OH_SECOND_CHARGE, ThrustAnimations.KATANA_OH_SECOND,
						SwordAnimations.PS_RUN_HEAVY, SwordAnimations.PS_AIR_HEAVY);
				// Argument order matches the other registrations: two-hand, one-hand, then power
				// stance.
				return new GreatswordHeavySkill(builder, twoHand, oneHand, powerStance); }, key);
				SWORD_THRUST = skill;
				return skill; });
	public static void register(IEventBus bus) { SKILLS.register(bus); }
	/**
	 * Wraps a GreatswordHeavySkill constructor in Epic Fight's innate-skill builder and builds it
	 * under the registry key.
	 */
	private static GreatswordHeavySkill heavy(
			Function<WeaponInnateSkill.Builder<?>, GreatswordHeavySkill> constructor,
			ResourceLocation key) {
		WeaponInnateSkill.Builder<?> builder = WeaponInnateSkill.createWeaponInnateBuilder(constructor);
		// With no resource, using the skill costs nothing, and HELD activation suits the
		// charge-then-release clips.
		builder.setResource(Skill.Resource.NONE);
		builder.setActivateType(Skill.ActivateType.HELD);
		// The cast holds because every constructor passed here returns a GreatswordHeavySkill.
		return (GreatswordHeavySkill) builder.build(key);
	}
}
