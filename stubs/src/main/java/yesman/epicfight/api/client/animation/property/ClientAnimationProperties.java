package yesman.epicfight.api.client.animation.property;

// Stand-in for Epic Fight's ClientAnimationProperties: animation properties read by the client.
import java.util.List;

import yesman.epicfight.api.animation.property.AnimationProperty;

public final class ClientAnimationProperties {
    private ClientAnimationProperties() {}

    public static final AnimationProperty.StaticAnimationProperty<List<TrailInfo>> TRAIL_EFFECT =
            new AnimationProperty.StaticAnimationProperty<>("trail_effect");
}
