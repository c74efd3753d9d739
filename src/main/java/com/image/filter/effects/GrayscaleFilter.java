/*
 * Turns each pixel into its luminance grey through an identity tone table, keeping alpha.
 */
package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Luminance grey. */
public class GrayscaleFilter {

	public int[] apply(int[] pixels, int width, int height) {
		return tone(pixels, tones(v -> v, v -> v, v -> v));
	}
}
