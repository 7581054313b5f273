/*
 * Keeps health, hand stacks, lazily made attributes and effects in plain fields; hurt and heal go
 * through NeoForge's event bus.
 */
package net.minecraft.world.entity;

// Stand-in for Minecraft's LivingEntity: an entity with health that can be hurt.
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private float health = 20.0F;
    public int invulnerableTime;

    public LivingEntity(Level level) {
        super(level);
    }

    @Override
    protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) {}

    @Override
    protected void readAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {}

    @Override
    protected void addAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {}

    private net.minecraft.world.item.ItemStack mainHand = net.minecraft.world.item.ItemStack.EMPTY;
    private net.minecraft.world.item.ItemStack offHand = net.minecraft.world.item.ItemStack.EMPTY;

    public net.minecraft.world.item.ItemStack getItemInHand(net.minecraft.world.InteractionHand hand) {
        return hand == net.minecraft.world.InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void setItemInHand(net.minecraft.world.InteractionHand hand, net.minecraft.world.item.ItemStack stack) {
        if (hand == net.minecraft.world.InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
    }

    public net.minecraft.world.item.ItemStack getMainHandItem() { return mainHand; }

    public net.minecraft.world.item.ItemStack getOffhandItem() { return offHand; }

    private net.minecraft.world.item.ItemStack useItem = net.minecraft.world.item.ItemStack.EMPTY;

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    public net.minecraft.world.item.ItemStack getUseItem() { return useItem; }

    private final java.util.Map<net.minecraft.world.entity.ai.attributes.Attribute, net.minecraft.world.entity.ai.attributes.AttributeInstance> attributes = new java.util.HashMap<>();
    private final java.util.Map<net.minecraft.world.entity.ai.attributes.Attribute, java.util.List<net.minecraft.resources.ResourceLocation>> handModifiers = new java.util.HashMap<>();

    /** The attribute with the held items' modifiers applied (the game re-applies them when hands change; here on each read). */
    public net.minecraft.world.entity.ai.attributes.AttributeInstance getAttribute(net.minecraft.core.Holder<net.minecraft.world.entity.ai.attributes.Attribute> attribute) {
        // Any attribute gets an instance on first request, where Minecraft returns null for one
        // the entity lacks.
        var instance = attributes.computeIfAbsent(attribute.value(), a -> new net.minecraft.world.entity.ai.attributes.AttributeInstance(attribute));
        var applied = handModifiers.computeIfAbsent(attribute.value(), a -> new java.util.ArrayList<>());
        applied.forEach(instance::removeModifier);
        applied.clear();
        for (var slot : new EquipmentSlot[] {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND})
            (slot == EquipmentSlot.MAINHAND ? mainHand : offHand).forEachModifier(slot, (a, m) -> {
                if (a.value() == attribute.value()) { instance.addTransientModifier(m); applied.add(m.id()); }
            });
        return instance;
    }

    public double getAttributeValue(net.minecraft.core.Holder<net.minecraft.world.entity.ai.attributes.Attribute> attribute) {
        return getAttribute(attribute).getValue();
    }

    public float getHealth() { return health; }

    public float getMaxHealth() { return (float) getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH); }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(getMaxHealth(), health)); }

    public boolean isSleeping() { return getPose() == Pose.SLEEPING; }

    /**
     * Only health counts here; Minecraft also treats a removed entity as dead.
     */
    public boolean isAlive() { return health > 0.0F; }

    /** Fires LivingIncomingDamageEvent, then LivingDamageEvent.Pre/Post around the health loss, as NeoForge does. */
    public boolean hurt(DamageSource source, float amount) {
        // No invulnerability frames, armor, knockback or death here: invulnerableTime is never
        // read, so back-to-back hits all land.
        if (level().isClientSide || !isAlive() || amount <= 0.0F) return false;
        var incoming = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent(this, source, amount));
        if (incoming.isCanceled() || incoming.getAmount() <= 0.0F) return false;
        var pre = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.LivingDamageEvent.Pre(this, source, incoming.getAmount()));
        float dealt = Math.max(0.0F, pre.getNewDamage());
        if (dealt > 0.0F) setHealth(health - dealt);
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.LivingDamageEvent.Post(this, source, dealt));
        return true;
    }

    /** Fires LivingHealEvent and heals what it leaves, up to max health. */
    public void heal(float amount) {
        var event = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.LivingHealEvent(this, amount));
        if (event.isCanceled() || event.getAmount() <= 0.0F || !isAlive()) return;
        setHealth(Math.min(getMaxHealth(), health + event.getAmount()));
    }

    // ---- effects ----
    private final java.util.Map<net.minecraft.world.effect.MobEffect, net.minecraft.world.effect.MobEffectInstance> effects =
            new java.util.LinkedHashMap<>();

    public boolean addEffect(net.minecraft.world.effect.MobEffectInstance instance) {
        return addEffect(instance, null);
    }

    /** Adds the effect, or upgrades the current one when the new one is stronger or, at the same level, longer. */
    public boolean addEffect(net.minecraft.world.effect.MobEffectInstance instance, Entity source) {
        var current = effects.get(instance.getEffect().value());
        if (current != null && (instance.getAmplifier() < current.getAmplifier()
                || instance.getAmplifier() == current.getAmplifier() && instance.getDuration() <= current.getDuration())) {
            return false;
        }
        // The old instance is overwritten, not kept as a hidden effect as Minecraft does, and no
        // NeoForge effect events are posted.
        effects.put(instance.getEffect().value(), instance);
        return true;
    }

    public boolean hasEffect(net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> effect) {
        return effects.containsKey(effect.value());
    }

    public net.minecraft.world.effect.MobEffectInstance getEffect(net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> effect) {
        return effects.get(effect.value());
    }

    public boolean removeEffect(net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> effect) {
        return effects.remove(effect.value()) != null;
    }

    /**
     * Entity tick plus effect ticking (each effect applies and counts down, and leaves when run out), then
     * the entity travels by its motion, which ground friction slows.
     */
    @Override
    public void tick() {
        super.tick();
        for (var instance : java.util.List.copyOf(effects.values())) {
            if (!instance.tick(this)) effects.remove(instance.getEffect().value(), instance);
        }
        // Unlike Minecraft, nothing pulls down and the same slowdown applies in the air.
        if (getDeltaMovement().lengthSqr() > 0.0) {
            move(MoverType.SELF, getDeltaMovement());
            setDeltaMovement(getDeltaMovement().multiply(0.546, 0.98, 0.546));
        }
    }
}
