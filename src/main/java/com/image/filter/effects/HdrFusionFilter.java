package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Local contrast: each pixel plus its difference from a blur of its surroundings. */
public class HdrFusionFilter {

	public int[] apply(int[] pixels, int width, int height) {
		int[] blurred = blur(pixels, width, height, Math.max(2, Math.min(width, height) / 40));
		int[] out = new int[width * height];
		for (int i = 0; i < out.length; i++) {
			int p = pixels[i], b = blurred[i];
			out[i] = rgb(p, 2 * red(p) - red(b), 2 * green(p) - green(b), 2 * blue(p) - blue(b));
		}
		return out;
	}
}
