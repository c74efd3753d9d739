package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** The average of each pixel's 3x3 neighbourhood. */
public class SmoothFilter {

	public int[] apply(int[] pixels, int width, int height) {
		return blur(pixels, width, height, 1);
	}
}
