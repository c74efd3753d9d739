/*
 * Darkens each pixel by a factor that falls with the square of its distance from the centre of the
 * size given to setSize.
 */
package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** A vignette: darker toward the corners of a picture of the set size. */
public class VignetteFilter {

	private int width, height;

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int[] apply(int[] pixels, int width, int height) {
		double cx = this.width / 2.0, cy = this.height / 2.0, reach = Math.hypot(cx, cy);
		int[] out = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int p = pixels[y * width + x];
				// At the centre d is 0 and f is 1, so the pixel is unchanged. At a corner of the
				// set size d is 1 and f is 0.25, so the channels keep a quarter.
				double d = Math.hypot(x - cx, y - cy) / reach, f = 1 - 0.75 * d * d;
				out[y * width + x] = rgb(p, red(p) * f, green(p) * f, blue(p) * f);
			}
		}
		return out;
	}
}
