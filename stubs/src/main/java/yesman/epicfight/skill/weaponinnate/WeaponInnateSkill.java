package yesman.epicfight.skill.weaponinnate;

// Stand-in for Epic Fight's WeaponInnateSkill: the skill a weapon carries as its innate skill.
import java.util.function.Function;

import yesman.epicfight.skill.Skill;

public abstract class WeaponInnateSkill extends Skill {
    protected WeaponInnateSkill(Builder<?> builder) {
        super(builder);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Builder<?> createWeaponInnateBuilder(Function<Builder<?>, ? extends WeaponInnateSkill> constructor) {
        return new Builder(constructor);
    }

    public static class Builder<B extends Builder<B>> extends Skill.Builder<B> {
        public Builder(Function<? super B, ? extends Skill> constructor) {
            super(constructor);
        }
    }
}
