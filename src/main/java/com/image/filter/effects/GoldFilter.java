package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Warm gold: red and green raised, blue lowered. */
public class GoldFilter {

	public int[] apply(int[] pixels, int width, int height) {
		return map(pixels, p -> rgb(p, red(p) * 1.1 + 25, green(p) + 10, blue(p) * 0.7));
	}
}
