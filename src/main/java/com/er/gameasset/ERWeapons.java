/*
 * Gives each of this mod's weapons, and each skin of one, an Epic Fight weapon capability preset.
 * register maps every item id to preset, which sorts the item into a family by its base weapon.
 * preset then builds the category, a stance chosen from the off hand, the collider, one combo per
 * stance taken from the animation classes' static fields, and the family's heavy skill as innate
 * skill. The combo lists read those fields when preset runs, so the animation registry pass must
 * have filled them by then, because List.of refuses the null a field holds before that.
 */
package com.er.gameasset;

import com.er.combat.Powerstance;
import com.er.item.KatanaItem;
import com.er.item.LegendaryGreatswordItem;
import com.er.registry.ERItems;
import com.er.skill.ERSkills;
import com.er.skill.GreatswordHeavySkill;
import com.er.weapon.ColossalGreatsword;
import com.er.weapon.ColossusCollider;

import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.event.types.registry.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.Style;
import yesman.epicfight.world.capabilities.item.WeaponCapability;

/**
 * Epic Fight capabilities of this mod's weapons: category, a moveset per stance, and the heavy
 * skill as innate skill. Skins share the preset of their base weapon.
 */
public final class ERWeapons {
    private ERWeapons() {}

    /** How the weapon is held: alone, beside another weapon, or paired with its own kind. */
    public enum Stance implements Style { TWO_HAND, ONE_HAND, POWERSTANCE }

    /**
     * Seven families; only KATANA and SWORD get their own Epic Fight category, and the other five
     * all count as greatswords.
     */
    private enum Family { GREATSWORD, CLAYMORE, GREATAXE, COLOSSAL, TACHI, KATANA, SWORD }

    /**
     * Matched against the registry path of the base weapon, and only within the er_animations
     * namespace (see path).
     */
    private static final Set<String> GREATAXES = Set.of("crescent_moon_axe", "greataxe", "brick_hammer");
    /** Curved greatswords. */
    private static final Set<String> TACHIS = Set.of("dismounter", "bloodhounds_fang", "hefty_scimitar", "morgotts_cursed_sword");
    private static final Set<String> SWORDS = Set.of("broadsword", "long_sword", "lothric_knight_sword");

    /**
     * A skin is registered under its own id but with the same preset function, which resolves it
     * to its base when applied.
     */
    public static void register(WeaponCapabilityPresetRegistryEvent event) {
        for (DeferredHolder<Item, Item> weapon : ERItems.ALL_WEAPONS) {
            event.getTypeEntry().put(weapon.getId(), ERWeapons::preset);
            var skins = ERItems.SKINNED.get(weapon);
            if (skins != null) skins.values().forEach(skin -> event.getTypeEntry().put(skin.getId(), ERWeapons::preset));
        }
    }

    private static WeaponCapability.Builder preset(Item item) {
        Family family = familyOf(item);
        // An empty off hand gives TWO_HAND, an off-hand item that Powerstance.isDualWielding
        // accepts gives POWERSTANCE, and any other gives ONE_HAND. The collider's six numbers are
        // those of the shared greatsword collider's box.
        WeaponCapability.Builder builder = WeaponCapability.builder()
                .category(family == Family.KATANA ? CapabilityItem.WeaponCategories.TACHI
                        : family == Family.SWORD ? CapabilityItem.WeaponCategories.SWORD : CapabilityItem.WeaponCategories.GREATSWORD)
                .styleProvider(patch -> patch.getOriginal().getOffhandItem().isEmpty() ? Stance.TWO_HAND
                        : Powerstance.isDualWielding(patch) ? Stance.POWERSTANCE : Stance.ONE_HAND)
                .collider(new ColossusCollider(0.4D, 0.4D, 1.2D, 0.0D, 0.0D, -1.2D));
        // An exhaustive switch over Family, so a new family will not compile until it is given a
        // heavy skill holder.
        DeferredHolder<Skill, GreatswordHeavySkill> skill = switch (family) {
            case GREATSWORD -> ERSkills.GREATSWORD_HEAVY_HOLDER;
            case CLAYMORE -> ERSkills.CLAYMORE_THRUST_HOLDER;
            case GREATAXE -> ERSkills.GREATAXE_HEAVY_HOLDER;
            case COLOSSAL -> ERSkills.COLOSSAL_THRUST_HOLDER;
            case TACHI -> ERSkills.TACHI_HEAVY_HOLDER;
            case KATANA -> ERSkills.KATANA_THRUST_HOLDER;
            case SWORD -> ERSkills.SWORD_THRUST_HOLDER;
        };
        // Every stance gets the family's combo for that stance, but the same heavy skill; the
        // skill does not vary by stance.
        for (Stance stance : Stance.values()) {
            builder.newStyleCombo(stance, combo(family, stance).toArray(AnimationAccessor[]::new));
            // Looked up when asked for, so the skill registry may fill after the presets.
            builder.innateSkill(stance, stack -> skill.get());
        }
        return builder;
    }

    /** The combo of a family in a stance: its autos, then the dash and the jump attack. */
    private static List<AnimationAccessor<? extends AttackAnimation>> combo(Family family, Stance s) {
        // With neither flag set the stance is ONE_HAND, which takes the last branch of each case.
        boolean two = s == Stance.TWO_HAND, ps = s == Stance.POWERSTANCE;
        return switch (family) {
            // Greatsword and claymore share one moveset and differ only in their heavy skill;
            // their power stance has three autos and borrows the one-handed dash and jump.
            case GREATSWORD, CLAYMORE -> two ? List.of(GreatswordAnimations.AUTO1, GreatswordAnimations.AUTO2, GreatswordAnimations.AUTO3, GreatswordAnimations.AUTO4, GreatswordAnimations.DASH, GreatswordAnimations.JUMP)
                    : ps ? List.of(GreatswordAnimations.PS_AUTO1, GreatswordAnimations.PS_AUTO2, GreatswordAnimations.PS_AUTO3, GreatswordAnimations.OH_DASH, GreatswordAnimations.OH_JUMP)
                    : List.of(GreatswordAnimations.OH_AUTO1, GreatswordAnimations.OH_AUTO2, GreatswordAnimations.OH_AUTO3, GreatswordAnimations.OH_AUTO4, GreatswordAnimations.OH_DASH, GreatswordAnimations.OH_JUMP);
            // The greataxe alone has a power-stance dash of its own; its power stance still
            // borrows the one-handed jump.
            case GREATAXE -> two ? List.of(GreataxeAnimations.AUTO1, GreataxeAnimations.AUTO2, GreataxeAnimations.AUTO3, GreataxeAnimations.DASH, GreataxeAnimations.JUMP)
                    : ps ? List.of(GreataxeAnimations.PS_AUTO1, GreataxeAnimations.PS_AUTO2, GreataxeAnimations.PS_AUTO3, GreataxeAnimations.PS_DASH, GreataxeAnimations.OH_JUMP)
                    : List.of(GreataxeAnimations.OH_AUTO1, GreataxeAnimations.OH_AUTO2, GreataxeAnimations.OH_AUTO3, GreataxeAnimations.OH_DASH, GreataxeAnimations.OH_JUMP);
            // The colossal lists take three autos in every stance, the counts
            // ColossalGreatswordAnimations.build passes to standard.
            case COLOSSAL -> two ? List.of(ColossalGreatswordAnimations.AUTO1, ColossalGreatswordAnimations.AUTO2, ColossalGreatswordAnimations.AUTO3, ColossalGreatswordAnimations.DASH, ColossalGreatswordAnimations.JUMP)
                    : ps ? List.of(ColossalGreatswordAnimations.PS_AUTO1, ColossalGreatswordAnimations.PS_AUTO2, ColossalGreatswordAnimations.PS_AUTO3, ColossalGreatswordAnimations.OH_DASH, ColossalGreatswordAnimations.OH_JUMP)
                    : List.of(ColossalGreatswordAnimations.OH_AUTO1, ColossalGreatswordAnimations.OH_AUTO2, ColossalGreatswordAnimations.OH_AUTO3, ColossalGreatswordAnimations.OH_DASH, ColossalGreatswordAnimations.OH_JUMP);
            // The tachi power stance is the greatsword's.
            case TACHI -> two ? List.of(TachiAnimations.AUTO1, TachiAnimations.AUTO2, TachiAnimations.AUTO3, TachiAnimations.DASH, TachiAnimations.JUMP)
                    : ps ? combo(Family.GREATSWORD, s)
                    : List.of(TachiAnimations.OH_AUTO1, TachiAnimations.OH_AUTO2, TachiAnimations.OH_AUTO3, TachiAnimations.OH_DASH, TachiAnimations.OH_JUMP);
            // The katana runs five autos with both hands or one, and four in the power stance.
            case KATANA -> two ? List.of(KatanaAnimations.AUTO1, KatanaAnimations.AUTO2, KatanaAnimations.AUTO3, KatanaAnimations.AUTO4, KatanaAnimations.AUTO5, KatanaAnimations.DASH, KatanaAnimations.JUMP)
                    : ps ? List.of(KatanaAnimations.PS_AUTO1, KatanaAnimations.PS_AUTO2, KatanaAnimations.PS_AUTO3, KatanaAnimations.PS_AUTO4, KatanaAnimations.OH_DASH, KatanaAnimations.OH_JUMP)
                    : List.of(KatanaAnimations.OH_AUTO1, KatanaAnimations.OH_AUTO2, KatanaAnimations.OH_AUTO3, KatanaAnimations.OH_AUTO4, KatanaAnimations.OH_AUTO5, KatanaAnimations.OH_DASH, KatanaAnimations.OH_JUMP);
            // The sword has three autos two- and one-handed, but four in the power stance.
            case SWORD -> two ? List.of(SwordAnimations.AUTO1, SwordAnimations.AUTO2, SwordAnimations.AUTO3, SwordAnimations.DASH, SwordAnimations.JUMP)
                    : ps ? List.of(SwordAnimations.PS_AUTO1, SwordAnimations.PS_AUTO2, SwordAnimations.PS_AUTO3, SwordAnimations.PS_AUTO4, SwordAnimations.OH_DASH, SwordAnimations.OH_JUMP)
                    : List.of(SwordAnimations.OH_AUTO1, SwordAnimations.OH_AUTO2, SwordAnimations.OH_AUTO3, SwordAnimations.OH_DASH, SwordAnimations.OH_JUMP);
        };
    }

    /** The family of a weapon; skins take their base weapon's. */
    private static Family familyOf(Item item) {
        // The checks run in this order and the first match wins, so a base item both named in
        // TACHIS and a KatanaItem would be a TACHI; everything unmatched ends as a greatsword.
        item = baseOrSelf(item);
        if (isGreataxe(item)) return Family.GREATAXE;
        if (isTachi(item)) return Family.TACHI;
        if (SWORDS.contains(path(item))) return Family.SWORD;
        if (item instanceof KatanaItem) return Family.KATANA;
        if (ColossalGreatsword.is(item)) return Family.COLOSSAL;
        // A claymore is either the item named claymore or a legendary greatsword whose power asks
        // for claymore heavies; the && binds before the ||.
        return "claymore".equals(path(item)) || item instanceof LegendaryGreatswordItem l && l.power().claymoreHeavies() ? Family.CLAYMORE : Family.GREATSWORD;
    }

    /**
     * Items outside the er_animations namespace, or with no id, give an empty path, which none of
     * the name sets holds, so they fall through to the type checks.
     */
    private static String path(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        return id != null && "er_animations".equals(id.getNamespace()) ? id.getPath() : "";
    }

    /**
     * Skins resolve to their base weapon; any other item stands for itself.
     */
    private static Item baseOrSelf(Item item) {
        Item base = ERItems.baseOf(item);
        return base != null ? base : item;
    }

    /**
     * Resolves skins first, so public callers may pass a skin.
     */
    public static boolean isGreataxe(Item item) { return GREATAXES.contains(path(baseOrSelf(item))); }

    /** Curved greatswords (tachi). */
    public static boolean isTachi(Item item) { return TACHIS.contains(path(baseOrSelf(item))); }

    /** This mod's weapons, whose hold and moveset changes this mod drives. */
    public static boolean allowsWeaponChanges(ItemStack stack) {
        // Null and empty stacks never qualify.
        if (stack == null || stack.isEmpty()) return false;
        Item item = baseOrSelf(stack.getItem());
        // Matches the base item by identity against every registered weapon, one linear scan per
        // call.
        return ERItems.ALL_WEAPONS.stream().anyMatch(h -> h.get() == item);
    }
}
