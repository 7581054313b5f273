package com.er.combat;

import static com.er.registry.ERItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.epicfightaddon.api.*;
import com.er.ModFixture;
import com.er.gameasset.*;
import com.er.mixin.BasicAttackAccessor;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.*;
import java.util.UUID;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.skill.*;
import yesman.epicfight.skill.common.ComboAttacks;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

@SuppressWarnings({"rawtypes", "unchecked"})
class StanceCombatTest {
    final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    /** ComboAttacks as BasicAttackAccessor's mixin makes it. */
    static final class Combo extends ComboAttacks implements BasicAttackAccessor {
        Combo() { super(new Skill.Builder(b -> null).setResource(Skill.Resource.STAMINA), 2F, 3F); }
        public float er$airAttackConsumption() { return 2F; }
        public float er$dashAttackConsumption() { return 3F; }
    }

    ServerPlayerPatch holding(Item main, Item off) {
        ServerPlayer player = new ServerPlayer(new MinecraftServer(), level);
        level.addFreshEntity(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(main));
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(off));
        return EpicFightCapabilities.attach(player, new ServerPlayerPatch(player));
    }

    @Test
    void flatPoiseAndStanceMultipliersReachedTheAddon() {
        double[][] expected = {{0.72, 1.0}, {1.5, 1.5}, {1.2, 1.2}, {2.0, 2.0}, {1.68, 1.4}, {0.36, 0.5}};
        AnimationAccessor[] clips = {GreatswordAnimations.AUTO2, KatanaAnimations.JUMP, SwordAnimations.RUN_HEAVY,
                GreatswordAnimations.PS_AIR_HEAVY, KatanaAnimations.PS_AUTO4, SwordAnimations.PS_AUTO3};
        for (int i = 0; i < clips.length; i++) {
            assertEquals(expected[i][0], PoiseAttackMultipliers.get(clips[i].registryName()), clips[i].toString());
            assertEquals(expected[i][1], StanceAttackMultipliers.get(clips[i].registryName()), clips[i].toString());
        }
    }

    @Test
    void stancesFollowTheHeldPair() {
        Item gs = KNIGHTS_GREATSWORD.get(), katana = UCHIGATANA.get(), axe = GREATAXE.get();
        assertTrue(MixedStance.isActive(holding(gs, katana)));
        assertTrue(MixedStance.isActive(holding(gs, axe)), "a greataxe beside a greatsword is a mix");
        assertFalse(MixedStance.isActive(holding(gs, CLAYMORE.get())));
        assertTrue(Powerstance.isDualWielding(holding(gs, CLAYMORE.get())));
        assertFalse(Powerstance.isDualWielding(holding(gs, axe)));
        assertFalse(Powerstance.isDualWielding(holding(gs, katana)));
    }

    @Test
    void leftClicksPlayTheOffHandChainAndPayStamina() {
        ServerPlayerPatch patch = holding(KNIGHTS_GREATSWORD.get(), UCHIGATANA.get());
        patch.setSkill(SkillSlots.COMBO_ATTACKS, new Combo());
        var playing = patch.getServerAnimator().animationPlayer;
        Runnable click = () -> PacketDistributor.sendToServer(LeftAttackMessage.INSTANCE);
        Runnable finish = () -> playing.setElapsedTime(playing.getAnimation().get().getTotalTime());
        PacketDistributor.clientPlayer = patch.getOriginal();
        click.run();
        assertSame(LeftHandAnimations.KA_AUTO1, playing.getAnimation());
        assertEquals(14F, patch.getStamina());
        // a click during the swing is buffered, and replayed on the first tick the swing allows
        click.run();
        level.tick();
        assertSame(LeftHandAnimations.KA_AUTO1, playing.getAnimation());
        finish.run();
        level.tick();
        assertSame(LeftHandAnimations.KA_AUTO2, playing.getAnimation());
        assertEquals(13F, patch.getStamina());
        // sprinting plays the dash at its own cost, after which the chain resumes at its second swing
        finish.run();
        patch.getOriginal().setSprinting(true);
        click.run();
        assertSame(LeftHandAnimations.KA_DASH, playing.getAnimation());
        assertEquals(10F, patch.getStamina());
        finish.run();
        patch.getOriginal().setSprinting(false);
        click.run();
        assertSame(LeftHandAnimations.KA_AUTO2, playing.getAnimation());
    }

    @Test
    void aDashPastItsContactContinuesTheComboAtItsSecondHit() {
        ServerPlayerPatch patch = holding(KNIGHTS_GREATSWORD.get(), Items.AIR);
        SkillContainer slot = patch.setSkill(SkillSlots.COMBO_ATTACKS, new Combo());
        var playing = patch.getServerAnimator().animationPlayer;
        patch.getOriginal().setSprinting(true);
        slot.requestCasting(patch, new net.minecraft.nbt.CompoundTag());
        assertSame(GreatswordAnimations.DASH, playing.getAnimation());
        playing.setElapsedTime(0.5F);
        level.tick();
        patch.getOriginal().setSprinting(false);
        slot.requestCasting(patch, new net.minecraft.nbt.CompoundTag());
        assertSame(GreatswordAnimations.AUTO2, playing.getAnimation());
    }

    @Test
    void aDodgeOpensTheSneakAttackWindowForItsLength() {
        ServerPlayerPatch patch = holding(LONG_SWORD.get(), LONG_SWORD.get());
        patch.getServerAnimator().playAnimationInstantly(new AnimationManager.AnimationBuilder("test")
                .<DodgeAnimation>nextAccessor("sneak_dodge", a -> new DodgeAnimation(0f, a, null)));
        level.tick();
        UUID id = patch.getOriginal().getUUID();
        long dodge = level.getGameTime();
        assertTrue(SneakAttackTracker.inPostDodgeWindow(id, dodge + SneakAttackTracker.POST_DODGE_TICKS));
        assertFalse(SneakAttackTracker.inPostDodgeWindow(id, dodge + SneakAttackTracker.POST_DODGE_TICKS + 1));
    }

    /** Health lost to a 2-damage hit of the clip. */
    float hit(ServerPlayerPatch patch, AnimationAccessor clip) {
        patch.playAnimationSynchronized(clip, 0F);
        LivingEntity victim = new LivingEntity(level);
        victim.hurt(new EpicFightDamageSource("player", patch.getOriginal(), patch.getOriginal(), clip), 2F);
        return 20F - victim.getHealth();
    }

    @Test
    void powerstanceHitsArePricedFromBothWeapons() {
        ServerPlayerPatch patch = holding(KNIGHTS_GREATSWORD.get(), KNIGHTS_GREATSWORD.get());
        // each hand: 1 + the greatsword's 9; 0.75 of both
        assertEquals(15F, hit(patch, GreatswordAnimations.PS_AUTO1), 1e-4);
        assertEquals(18F, hit(patch, GreatswordAnimations.PS_RUN_HEAVY), 1e-4);
        assertEquals(2F, hit(patch, GreatswordAnimations.AUTO1), 1e-4);
        ServerPlayerPatch swords = holding(LONG_SWORD.get(), LONG_SWORD.get());
        assertEquals(hit(swords, SwordAnimations.PS_AUTO1) / 2, hit(swords, SwordAnimations.PS_AUTO3), 1e-4);
    }
}
