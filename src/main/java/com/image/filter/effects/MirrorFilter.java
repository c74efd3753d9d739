package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Flips the picture left to right. configure() and prepare() have nothing to set up here. */
public class MirrorFilter {

	public void configure() {
	}

	public void prepare() {
	}

	public int[] apply(int[] pixels, int width, int height) {
		int[] out = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				out[y * width + x] = pixels[y * width + width - 1 - x];
			}
		}
		return out;
	}
}
