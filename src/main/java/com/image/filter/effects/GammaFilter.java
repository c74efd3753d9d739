package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** A gamma curve that brightens the mid tones. */
public class GammaFilter {

	private static final double GAMMA = 1.8;

	public int[] apply(int[] pixels, int width, int height) {
		int[] table = table(v -> 255 * Math.pow(v / 255, 1 / GAMMA));
		return lookup(pixels, table, table, table);
	}
}
