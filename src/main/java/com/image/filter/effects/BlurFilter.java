package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** A box blur of the set radius (pixels). */
public class BlurFilter {

	private float radius;

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public int[] apply(int[] pixels, int width, int height) {
		return blur(pixels, width, height, Math.round(radius));
	}
}
