package com.mojang.blaze3d.vertex;

// Stand-in for blaze3d's Tesselator: nothing is drawn here.
public class Tesselator {
}
