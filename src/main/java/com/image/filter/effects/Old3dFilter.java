package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/**
 * A red/cyan anaglyph: red comes from the pixel to the left, green and blue from the one to the
 * right. reset(), configure() and prepare() have nothing to set up here.
 */
public class Old3dFilter {

	public void reset() {
	}

	public void configure() {
	}

	public void prepare() {
	}

	public int[] apply(int[] pixels, int width, int height) {
		int shift = Math.max(1, width / 60);
		int[] out = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int row = y * width, left = pixels[row + Math.max(0, x - shift)];
				int right = pixels[row + Math.min(width - 1, x + shift)];
				out[row + x] = pixels[row + x] & 0xff000000 | left & 0xff0000 | right & 0xffff;
			}
		}
		return out;
	}
}
