package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Strong contrast: every channel through a steep S-curve. */
public class ContrastFilter {

	public int[] apply(int[] pixels, int width, int height) {
		int[] table = table(v -> 255 / (1 + Math.exp((128 - v) / 25)));
		return lookup(pixels, table, table, table);
	}
}
