package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** A flash: bright light that falls off from the centre. configure() and prepare() have nothing
 * to set up here. */
public class FlashFilter {

	public void configure() {
	}

	public void prepare() {
	}

	public int[] apply(int[] pixels, int width, int height) {
		double cx = width / 2.0, cy = height / 2.0, reach = Math.hypot(cx, cy);
		int[] out = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int p = pixels[y * width + x];
				double f = 1 - Math.hypot(x - cx, y - cy) / reach, light = 200 * f * f;
				out[y * width + x] = rgb(p, red(p) + light, green(p) + light, blue(p) + light);
			}
		}
		return out;
	}
}
