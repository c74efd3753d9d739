package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Inverts red, green and blue. */
public class InvertFilter {

	public int[] apply(int[] pixels, int width, int height) {
		return map(pixels, p -> p ^ 0x00ffffff);
	}
}
