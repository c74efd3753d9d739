package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/**
 * A pencil sketch: the strength of each pixel's edge in dark grey on white. The strokes widen with
 * the set size.
 */
public class SketchFilter {

	private int reach = 1;

	public void setSize(int width, int height) {
		reach = Math.max(1, Math.min(width, height) / 320);
	}

	public int[] apply(int[] pixels, int width, int height) {
		int[] grey = new int[width * height], out = new int[width * height];
		for (int i = 0; i < grey.length; i++) {
			grey[i] = luminance(pixels[i]);
		}
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int left = Math.max(0, x - reach), right = Math.min(width - 1, x + reach);
				int up = Math.max(0, y - reach), down = Math.min(height - 1, y + reach);
				int edge = Math.abs(grey[y * width + right] - grey[y * width + left])
						+ Math.abs(grey[down * width + x] - grey[up * width + x]);
				int v = 255 - Math.min(255, 2 * edge);
				out[y * width + x] = rgb(pixels[y * width + x], v, v, v);
			}
		}
		return out;
	}
}
