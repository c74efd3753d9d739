package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Cross-processed: contrasty red, lifted green, flat yellowed blue, so greens and yellows
 * dominate. prepare() has nothing to set up here. */
public class CrossProcessFilter {

	private int[] red, green, blue;

	public void prepare() {
	}

	/** Builds the curve of each channel. */
	public void configure() {
		red = table(v -> 255 / (1 + Math.exp((128 - v) / 40)));
		green = table(v -> v * 1.1 + 15);
		blue = table(v -> v * 0.55 + 40);
	}

	public int[] apply(int[] pixels, int width, int height) {
		return lookup(pixels, red, green, blue);
	}
}
