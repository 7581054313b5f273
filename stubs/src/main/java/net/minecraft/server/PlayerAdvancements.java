package net.minecraft.server;

// Stand-in for Minecraft's PlayerAdvancements: one player's progress on each advancement.
import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public AdvancementProgress getOrStartProgress(AdvancementHolder holder) {
        return progress.computeIfAbsent(holder, h -> new AdvancementProgress(h.value()));
    }

    /** Meets one criterion; returns true if that was new. */
    public boolean award(AdvancementHolder holder, String criterion) {
        AdvancementProgress p = getOrStartProgress(holder);
        boolean wasDone = p.isDone();
        boolean granted = p.grantProgress(criterion);
        // Only the earn event follows here; the game also grants the rewards and may announce the
        // advancement in chat.
        if (granted && !wasDone && p.isDone()) player.server.advancementDone(player, holder);
        return granted;
    }
}
