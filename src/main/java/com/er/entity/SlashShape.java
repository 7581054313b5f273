package com.er.entity;

/** The form of a slash projectile: a crescent arc along the forward aim, or a thrown spearhead. */
public enum SlashShape { CRESCENT, SPEAR }
