package yesman.epicfight.world.capabilities.item;

// Stand-in for Epic Fight's WeaponCategory: the kind of weapon a capability belongs to.
public interface WeaponCategory {
}
