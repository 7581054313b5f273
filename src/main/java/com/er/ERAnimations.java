/*
 * Sets the mod up when NeoForge builds it. The constructor gets the mod event bus and the
 * container. It registers the configs and content registries, attaches lifecycle listeners to the
 * mod bus and static handler classes to the game bus, and hooks callbacks into Epic Fight's own
 * event registries. Client-only wiring sits behind a distribution check. The two setup methods
 * push their work onto the main thread, and addCreative fills the vanilla Combat tab with the
 * mod's weapons.
 */
package com.er;

import com.er.client.BuildupBarOverlay;
import com.er.client.CoatingModelProperty;
import com.er.client.ColossusModelProperty;
import com.er.client.ERClientEvents;
import com.er.client.EREntityRenderers;
import com.er.client.ERParticleProviders;
import com.er.client.EmissiveItemModels;
import com.er.client.OccultRestoreOverlay;
import com.er.client.ShieldBlockingProperty;
import com.er.client.wake.WakeConfig;
import com.er.combat.ArtEffects;
import com.er.combat.BladeGather;
import com.er.combat.DashComboLink;
import com.er.combat.ElementalReach;
import com.er.combat.LongStaggers;
import com.er.combat.PoiseStanceIntegration;
import com.er.combat.PowerstanceCombat;
import com.er.combat.StanceArtFiring;
import com.er.combat.VortexCharge;
import com.er.compat.BksDefaultArts;
import com.er.config.ERConfig;
import com.er.config.ERRecipeConfig;
import com.er.config.GroundShatterConfig;
import com.er.gameasset.ERWeapons;
import com.er.gameasset.GreatswordAnimations;
import com.er.item.WeaponCareEvents;
import com.er.particle.ERParticles;
import com.er.progression.ProgressionEvents;
import com.er.registry.ERCreativeTabs;
import com.er.registry.ERDataComponents;
import com.er.registry.EREntities;
import com.er.registry.ERItems;
import com.er.registry.ERRecipes;
import com.er.skill.ERSkills;
import com.er.status.ERMobEffects;
import com.er.status.ERNetwork;
import com.er.status.StatusEvents;
import com.er.status.StatusReactions;
import com.er.vfx.effect.AimLock;
import com.er.vfx.registry.VfxParticles;
import com.er.vfx.registry.WAEntities;
import com.er.weapon.CoatingEvents;
import com.er.weapon.ColossusStormEvents;
import com.er.weapon.SlashFiring;
import com.er.weapon.TachiStats;
import com.er.weapon.WeaponPropertyEvents;
import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import org.slf4j.Logger;

import yesman.epicfight.api.event.EpicFightEventHooks;

@Mod(ERAnimations.MOD_ID)
public class ERAnimations {
    public static final String MOD_ID = "er_animations";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ERAnimations(IEventBus modBus, ModContainer container) {
        // The ground-shatter config gets its own file name, so it is kept apart from ERConfig,
        // which uses the default common file name.
        container.registerConfig(ModConfig.Type.COMMON, GroundShatterConfig.CONFIG, "er_animations-ground-shatter.toml");
        // Everything that needs the mod bus is attached inside the constructor, because this is
        // the only place the bus is handed to the mod.
        ERItems.register(modBus);
        ERDataComponents.register(modBus);
        ERCreativeTabs.register(modBus);
        ERRecipes.register(modBus);
        ERMobEffects.register(modBus);
        ERParticles.register(modBus);
        EREntities.register(modBus);
        ERNetwork.register(modBus);

        // The listener's event type comes from the parameter of the referenced method, so
        // addCreative only receives tab-building events and commonSetup only receives common
        // setup.
        modBus.addListener(this::addCreative);
        modBus.addListener(this::commonSetup);

        modBus.addListener(GreatswordAnimations::register);
        // Epic Fight keeps its own hook registries apart from the NeoForge buses; each callback is
        // registered with an id namespaced by MOD_ID.
        EpicFightEventHooks.Registry.WEAPON_CAPABILITY_PRESET.registerEvent(ERWeapons::register, MOD_ID + ":weapon_presets");
        ERSkills.register(modBus);

        // Bind every @SubscribeEvent handler in each listener class to the game bus.
        NeoForge.EVENT_BUS.register(ERGameplayEvents.class);
        NeoForge.EVENT_BUS.register(PowerstanceCombat.class);
        NeoForge.EVENT_BUS.register(LongStaggers.class);
        NeoForge.EVENT_BUS.register(DashComboLink.class);
        NeoForge.EVENT_BUS.register(StatusEvents.class);
        NeoForge.EVENT_BUS.register(ProgressionEvents.class);
        NeoForge.EVENT_BUS.register(StatusReactions.class);
        NeoForge.EVENT_BUS.register(WeaponPropertyEvents.class);
        NeoForge.EVENT_BUS.register(CoatingEvents.class);
        NeoForge.EVENT_BUS.register(TachiStats.class);
        NeoForge.EVENT_BUS.register(SlashFiring.class);
        NeoForge.EVENT_BUS.register(VortexCharge.class);

        WAEntities.register(modBus);
        VfxParticles.register(modBus);
        NeoForge.EVENT_BUS.register(ArtEffects.class);
        NeoForge.EVENT_BUS.register(BladeGather.class);
        NeoForge.EVENT_BUS.register(ElementalReach.class);
        NeoForge.EVENT_BUS.register(AimLock.class);
        NeoForge.EVENT_BUS.register(StanceArtFiring.class);
        NeoForge.EVENT_BUS.register(ColossusStormEvents.class);
        NeoForge.EVENT_BUS.register(WeaponCareEvents.class);
        container.registerConfig(ModConfig.Type.COMMON, ERConfig.SPEC);
        modBus.addListener(ERConfig::onModConfig);
        container.registerConfig(ModConfig.Type.COMMON, ERRecipeConfig.SPEC, "er_animations-recipes.toml");

        // This branch names client-only classes such as overlays, renderers and item model
        // properties, and checking the distribution keeps them from loading on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            NeoForge.EVENT_BUS.register(ERClientEvents.class);
            EpicFightEventHooks.Animation.INIT_ANIMATOR.registerEvent(
                    ERClientEvents::onInitAnimator, MOD_ID + ":init_animator");
            modBus.addListener(BuildupBarOverlay::onRegisterOverlays);
            modBus.addListener(OccultRestoreOverlay::onRegisterOverlays);
            modBus.addListener(ERParticleProviders::onRegisterProviders);
            modBus.addListener(WakeConfig::onRegisterReloadListeners);
            modBus.addListener(EREntityRenderers::onRegisterRenderers);
            modBus.addListener(EmissiveItemModels::onModifyBakingResult);
            modBus.addListener(CoatingModelProperty::setup);
            modBus.addListener(this::clientSetup);
        }

        LOGGER.info("Epic Fight: ER Animations loaded.");
    }

    /**
     * Setup events are dispatched in parallel, and enqueueWork moves each property registration
     * back onto the main thread.
     */
    private void clientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(ColossusModelProperty::register);
        event.enqueueWork(ShieldBlockingProperty::register);
    }

    /**
     * Same deferral for common setup: the poise multipliers and the default arts are registered on
     * the main thread.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(PoiseStanceIntegration::registerFlatMultipliers);
        event.enqueueWork(BksDefaultArts::register);
    }

    /**
     * Only the vanilla Combat tab receives the weapons, and each ALL_WEAPONS entry is a holder
     * resolved with get() while the tab contents are built.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            ERItems.ALL_WEAPONS.forEach(w -> event.accept(w.get()));
        }
    }
}
