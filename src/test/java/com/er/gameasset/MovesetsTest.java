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
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

class MovesetsTest {
    final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    static CapabilityItem cap(Item item) {
        return EpicFightCapabilities.getItemStackCapability(new ItemStack(item));
    }

    /** The heavy skill a player holding the weapon finds in its innate slot. */
    Skill innate(Item weapon) {
        return ModFixture.player(level, weapon, null).getSkill(SkillSlots.WEAPON_INNATE).getSkill();
    }

    @Test
    void presetsGiveModWeaponsCategoryMovesetAndHeavySkill() {
        var patch = ModFixture.player(level, KNIGHTS_GREATSWORD.get(), null);
        assertSame(CapabilityItem.WeaponCategories.GREATSWORD, cap(KNIGHTS_GREATSWORD.get()).getWeaponCategory());
        assertSame(ERSkills.GREATSWORD_HEAVY_HOLDER.get(), patch.getSkill(SkillSlots.WEAPON_INNATE).getSkill());
        assertSame(GreatswordAnimations.AUTO1, cap(KNIGHTS_GREATSWORD.get()).getAutoAttackMotion(patch).get(0));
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
    void legendariesWithClaymoreHeaviesTakeTheClaymoreThrust() {
        assertSame(ERSkills.CLAYMORE_THRUST_HOLDER.get(), innate(DEATHS_POKER.get()));
        assertSame(ERSkills.GREATSWORD_HEAVY_HOLDER.get(), innate(BLASPHEMOUS_BLADE.get()));
    }
}
