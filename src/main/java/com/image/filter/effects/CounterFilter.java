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
		int[] band = new int[width * height], out = new int[width * height];
		for (int i = 0; i < band.length; i++) {
			band[i] = luminance(pixels[i]) / 32;
		}
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int i = y * width + x;
				boolean edge = x + 1 < width && band[i + 1] != band[i]
						|| y + 1 < height && band[i + width] != band[i];
				out[i] = pixels[i] & 0xff000000 | (edge ? 0 : 0xffffff);
			}
		}
		return out;
	}
}
