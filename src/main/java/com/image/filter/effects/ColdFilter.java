package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Cooler colours: blue up, red down. */
public class ColdFilter {

	public int[] apply(int[] pixels, int width, int height) {
		return map(pixels, p -> rgb(p, red(p) * 0.85, green(p), blue(p) * 1.15 + 15));
	}
}
