package yesman.epicfight.world.capabilities.item;

// Stand-in for Epic Fight's Style: a way of holding a weapon (one hand, two hands, ...).
public interface Style {
}
