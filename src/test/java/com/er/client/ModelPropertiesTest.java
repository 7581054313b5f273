package com.er.client;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.registry.ERItems;
import com.er.gameasset.GreatswordAnimations;
import com.er.weapon.WeaponCoatings;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModelPropertiesTest {
    private static final ResourceLocation COATING = ResourceLocation.fromNamespaceAndPath("er_animations", "coating");

    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    @Test
    void theCoatingPropertyGivesTheCodeOfTheRunningCoating() {
        ClientLevel level = new ClientLevel();
        ItemStack blade = new ItemStack(ERItems.FLAMBERGE.get());
        ItemPropertyFunction coating = ItemProperties.getProperty(blade, COATING);
        assertEquals(0f, coating.call(blade, level, null, 0));
        WeaponCoatings.apply(blade, "FROST", 0);
        // codes above 1 reach the model unclamped
        assertEquals(WeaponCoatings.Kind.FROST.model, coating.call(blade, level, null, 0));
        level.setGameTime(WeaponCoatings.DURATION);
        assertEquals(0f, coating.call(blade, level, null, 0));
    }

    @Test
    void theColossusPropertyReadsTheMainHandStackOnly() {
        ItemStack sword = new ItemStack(ERItems.GREATSWORD_OF_SERPENT_HUNTING.get());
        LocalPlayer holder = new LocalPlayer(new ClientLevel());
        holder.setItemInHand(InteractionHand.MAIN_HAND, sword);
        EpicFightCapabilities.attach(holder, new LivingEntityPatch<>(holder)).playAnimationSynchronized(GreatswordAnimations.HEAVY_ATTACK, 0F);
        ItemPropertyFunction stage = ItemProperties.getProperty(sword, ColossusModelProperty.STAGE);
        assertEquals(3f, stage.call(sword, null, holder, 0), "a serpent blade's heavy strikes at the top stage");
        assertEquals(0f, stage.call(sword.copy(), null, holder, 0));
        assertEquals(0f, stage.call(sword, null, null, 0));
    }
}
