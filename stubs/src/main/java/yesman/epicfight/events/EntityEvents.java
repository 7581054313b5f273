package yesman.epicfight.events;

// Stand-in for Epic Fight's entity listeners on the game bus: a living entity that joins a level gets its patch,
// the patch ticks before its entity, and a hurt staggers it.
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.StunType;

public final class EntityEvents {
    private EntityEvents() {}

    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        if (EpicFightCapabilities.getEntityPatch(event.getEntity(), LivingEntityPatch.class) != null) return;
        if (event.getEntity() instanceof ServerPlayer player) EpicFightCapabilities.attach(player, new ServerPlayerPatch(player));
        else if (event.getEntity() instanceof Player player) EpicFightCapabilities.attach(player, new PlayerPatch<>(player));
        else if (event.getEntity() instanceof LivingEntity living) EpicFightCapabilities.attach(living, new LivingEntityPatch<>(living));
    }

    @SubscribeEvent
    public static void onTick(EntityTickEvent.Pre event) {
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(event.getEntity(), LivingEntityPatch.class);
        if (patch != null) patch.tick();
    }

    /** A hit staggers by its stun type; other damage staggers shortly. */
    @SubscribeEvent
    public static void onHurt(LivingDamageEvent.Post event) {
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(event.getEntity(), LivingEntityPatch.class);
        if (patch != null) patch.applyStun(event.getSource() instanceof EpicFightDamageSource epic ? epic.getStunType() : StunType.SHORT);
    }
}
