package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** The hue turned half a turn: each channel becomes max + min less itself, which keeps the
 * lightness and saturation. configure() has nothing to set up here. */
public class HueRotateFilter {

	public void configure() {
	}

	public int[] apply(int[] pixels, int width, int height) {
		return map(pixels, p -> {
			int sum = Math.max(red(p), Math.max(green(p), blue(p)))
					+ Math.min(red(p), Math.min(green(p), blue(p)));
			return rgb(p, sum - red(p), sum - green(p), sum - blue(p));
		});
	}
}
