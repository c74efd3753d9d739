package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Red and blue swapped. configure() and prepare() have nothing to set up here. */
public class RedBlueSwapFilter {

	public void configure() {
	}

	public void prepare() {
	}

	public int[] apply(int[] pixels, int width, int height) {
		return map(pixels, p -> p & 0xff00ff00 | red(p) | blue(p) << 16);
	}
}
