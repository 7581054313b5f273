package com.mojang.blaze3d.vertex;

// Stand-in for blaze3d's Tesselator: the shared buffer source of immediate drawing; nothing is drawn here.
public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();

    public static Tesselator getInstance() { return INSTANCE; }
}
