// Stand-in for Minecraft's PoseStack: the stand-in draws no pixels, so it holds no transforms.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
