package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Split toning: the shadows turn blue, the highlights yellow. */
public class ToneFilter {

	public int[] apply(int[] pixels, int width, int height) {
		return map(pixels, p -> {
			double t = (luminance(p) - 128) / 128.0;
			return rgb(p, red(p) + 30 * t, green(p) + 15 * t, blue(p) - 35 * t);
		});
	}
}
