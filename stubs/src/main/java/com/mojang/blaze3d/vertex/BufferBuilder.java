package com.mojang.blaze3d.vertex;

// Stand-in for blaze3d's BufferBuilder: nothing is drawn here.
public class BufferBuilder {
}
