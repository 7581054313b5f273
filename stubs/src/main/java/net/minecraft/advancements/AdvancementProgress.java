package net.minecraft.advancements;

// Stand-in for Minecraft's AdvancementProgress: which criteria of one advancement a player has met.
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final List<String> criteria;
    private final Set<String> done = new LinkedHashSet<>();

    public AdvancementProgress(Advancement advancement) {
        this.criteria = advancement.criteria();
    }

    /** True when the criterion was newly met. */
    public boolean grantProgress(String criterion) {
        return criteria.contains(criterion) && done.add(criterion);
    }

    /**
     * Every criterion is required here; the game's requirements allow either-or groups.
     */
    public boolean isDone() { return !criteria.isEmpty() && done.containsAll(criteria); }

    public Iterable<String> getRemainingCriteria() {
        List<String> remaining = new ArrayList<>(criteria);
        remaining.removeAll(done);
        return remaining;
    }
}
