package com.mojang.blaze3d.platform;

// Stand-in for blaze3d's NativeImage: a texture image; nothing is drawn here.
public class NativeImage {
}
