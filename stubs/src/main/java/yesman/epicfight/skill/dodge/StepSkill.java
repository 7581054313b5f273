package yesman.epicfight.skill.dodge;

// Stand-in for Epic Fight's StepSkill: the dodge a player's dodge key casts, a step clip played at once (the clip's
// length is not known here, so the step lasts until another clip takes its place).
import net.minecraft.nbt.CompoundTag;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;

public class StepSkill extends Skill {
    private static final AnimationManager.AnimationAccessor<DodgeAnimation> STEP = new AnimationManager.AnimationBuilder("epicfight")
            .nextAccessor("biped/skill/step", accessor -> new DodgeAnimation(0.0F, accessor, null));

    public StepSkill(Builder<?> builder) {
        super(builder);
    }

    @Override
    public void executeOnServer(SkillContainer container, CompoundTag args) {
        container.getServerExecutor().playAnimationSynchronized(STEP, 0.0F);
    }
}
