package com.er.gameasset;

import static org.junit.jupiter.api.Assertions.*;

import static com.er.registry.ERItems.*;

import com.er.ModFixture;
import com.er.skill.ERSkills;
import com.er.weapon.*;
import java.lang.reflect.*;
import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.*;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

class MovesetsTest {
    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    @Test
    void everyAccessorIsBuiltUnderItsOwnClipId() throws Exception {
        int fields = 0;
        for (Class<?> c : List.of(GreatswordAnimations.class, GreataxeAnimations.class, ColossalGreatswordAnimations.class,
                TachiAnimations.class, ThrustAnimations.class, KatanaAnimations.class, SwordAnimations.class,
                LeftHandAnimations.class, NightreignAnimations.class, WeaponArtAnimations.class)) {
            for (Field f : c.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != AnimationManager.AnimationAccessor.class) continue;
                var a = (AnimationManager.AnimationAccessor<?>) f.get(null);
                assertNotNull(a, f.toString());
                assertSame(a, ((StaticAnimation) a.get()).getAccessor(), f.toString());
                assertSame(a, AnimationManager.byKey(a.registryName().toString()), f.toString());
                fields++;
            }
        }
        assertEquals(213, fields);
    }

    static CapabilityItem cap(ItemStack stack) {
        return EpicFightCapabilities.getItemStackCapability(stack);
    }

    @Test
    void presetsGiveModWeaponsCategoryMovesetAndHeavySkill() {
        ServerPlayer player = new ServerPlayer(new MinecraftServer(), new ServerLevel());
        ServerPlayerPatch patch = EpicFightCapabilities.attach(player, new ServerPlayerPatch(player));
        ItemStack sword = new ItemStack(KNIGHTS_GREATSWORD.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        assertSame(CapabilityItem.WeaponCategories.GREATSWORD, cap(sword).getWeaponCategory());
        assertSame(ERSkills.GREATSWORD_HEAVY_HOLDER.get(), cap(sword).getInnateSkill(patch, sword));
        assertSame(GreatswordAnimations.AUTO1, cap(sword).getAutoAttackMotion(patch).get(0));
        player.setItemInHand(InteractionHand.OFF_HAND, sword.copy());
        assertSame(GreatswordAnimations.PS_AUTO1, cap(sword).getAutoAttackMotion(patch).get(0));
        // a skin takes its base's preset; katanas and greataxes carry their own heavy
        ItemStack katana = new ItemStack(findSkin(UCHIGATANA.get(), WeaponProperty.FIERY));
        assertSame(CapabilityItem.WeaponCategories.TACHI, cap(katana).getWeaponCategory());
        assertSame(ERSkills.KATANA_THRUST_HOLDER.get(), cap(katana).getInnateSkill(patch, katana));
        ItemStack axe = new ItemStack(GREATAXE.get());
        assertSame(ERSkills.GREATAXE_HEAVY_HOLDER.get(), cap(axe).getInnateSkill(patch, axe));
        assertInstanceOf(ColossusCollider.class, cap(new ItemStack(ZWEIHANDER.get())).getWeaponCollider());
        assertInstanceOf(ColossusCollider.class, cap(new ItemStack(GREATSWORD_OF_SERPENT_HUNTING.get())).getWeaponCollider());
        // swords are katana items but keep their own family
        ItemStack longSword = new ItemStack(LONG_SWORD.get());
        assertSame(CapabilityItem.WeaponCategories.SWORD, cap(longSword).getWeaponCategory());
        assertSame(ERSkills.SWORD_THRUST_HOLDER.get(), cap(longSword).getInnateSkill(patch, longSword));
        // power-stance clips swing as one phase; the sword's third swing lands twice, the off hand second
        assertEquals(1, SwordAnimations.PS_AUTO1.get().phases.length);
        assertSame(InteractionHand.OFF_HAND, SwordAnimations.PS_AUTO3.get().getPhaseByTime(0.5F).hand);
    }

    @Test
    void legendariesWithClaymoreHeaviesTakeTheClaymoreThrust() {
        ServerPlayer player = new ServerPlayer(new MinecraftServer(), new ServerLevel());
        ServerPlayerPatch patch = EpicFightCapabilities.attach(player, new ServerPlayerPatch(player));
        ItemStack poker = new ItemStack(DEATHS_POKER.get()), blade = new ItemStack(BLASPHEMOUS_BLADE.get());
        assertSame(ERSkills.CLAYMORE_THRUST_HOLDER.get(), cap(poker).getInnateSkill(patch, poker));
        assertSame(ERSkills.GREATSWORD_HEAVY_HOLDER.get(), cap(blade).getInnateSkill(patch, blade));
    }
}
