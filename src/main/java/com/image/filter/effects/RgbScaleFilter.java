/*
 * Multiplies each channel by its public factor, clamping the result to 0..255 and keeping alpha.
 */
package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Scales each channel by its field. */
public class RgbScaleFilter {

	public float red = 1, green = 1, blue = 1;

	public int[] apply(int[] pixels, int width, int height) {
		return map(pixels, p -> rgb(p, red(p) * red, green(p) * green, blue(p) * blue));
	}
}
