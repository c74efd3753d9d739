package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/**
 * Contour lines: the luminance cut in bands of 32; where a pixel's band differs from its right or
 * lower neighbour's it is black, elsewhere white. prepare() and configure() have nothing to set up
 * here.
 */
public class CounterFilter {

	public void prepare() {
	}

	public void configure() {
	}

	public int[] apply(int[] pixels, int width, int height) {
		int[] out = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int i = y * width + x, band = luminance(pixels[i]) / 32;
				boolean edge = x + 1 < width && luminance(pixels[i + 1]) / 32 != band
						|| y + 1 < height && luminance(pixels[i + width]) / 32 != band;
				out[i] = pixels[i] & 0xff000000 | (edge ? 0 : 0xffffff);
			}
		}
		return out;
	}
}
