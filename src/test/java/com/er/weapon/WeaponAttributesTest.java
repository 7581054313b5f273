/*
 * Checks that item attribute rewrites reach getAttributeValue on a holder made by holding. A tachi
 * takes the configured damage and a speed of 1.0; a coating adds one flat damage only in the main
 * hand; and that bonus stacks on top of tachi damage. Each expected damage is the attribute base
 * of 2 plus the weapon's part.
 */
package com.er.weapon;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.config.ERConfig;
import com.er.gameasset.ERWeapons;
import com.er.item.GreatswordItem;
import com.er.registry.ERItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The item attribute rewrites land in what a holder's attributes read. */
class WeaponAttributesTest {
    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    private static LivingEntity holding(ItemStack stack) {
        LivingEntity holder = new LivingEntity(new Level(false));
        holder.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return holder;
    }

    @Test
    void tachiStatsReplaceDamageAndSpeed() {
        // Takes the first registered tachi that is not a GreatswordItem; orElseThrow fails the
        // test if there is none.
        Item tachi = ERItems.ALL_WEAPONS.stream().map(h -> h.get())
                .filter(i -> ERWeapons.isTachi(i) && !(i instanceof GreatswordItem)).findFirst().orElseThrow();
        LivingEntity holder = holding(new ItemStack(tachi));
        // attribute base 2 plus the configured damage; speed base 4 lands on 1.0
        assertEquals(2 + ERConfig.tachiAttackDamage(), holder.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        assertEquals(1.0, holder.getAttributeValue(Attributes.ATTACK_SPEED), 1e-6);
    }

    @Test
    void coatingAddsItsFlatDamageInTheMainHand() {
        ItemStack claymore = new ItemStack(ERItems.CLAYMORE.get());
        LivingEntity holder = holding(claymore);
        // The claymore adds 9 to the base 2.
        assertEquals(2 + 9, holder.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        assertTrue(WeaponCoatings.apply(claymore, "FIRE", 0L));
        // The FIRE coating adds 1 more.
        assertEquals(2 + 9 + 1, holder.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        // in the off hand the coating (main hand only) adds nothing
        holder.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        holder.setItemInHand(InteractionHand.OFF_HAND, claymore);
        // With the claymore only in the off hand, neither its 9 nor the coating's 1 apply, leaving
        // the base 2.
        assertEquals(2, holder.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
    }

    @Test
    void coatingDamageOutlastsTachiStats() {
        ItemStack dismounter = new ItemStack(ERItems.DISMOUNTER.get());
        LivingEntity holder = holding(dismounter);
        assertTrue(WeaponCoatings.apply(dismounter, "FIRE", 0L));
        // Tachi damage from the config plus the coating's 1, so the tachi rewrite does not drop
        // the coating's bonus.
        assertEquals(2 + ERConfig.tachiAttackDamage() + 1, holder.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
    }
}
