package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Faded, low contrast: every channel squeezed toward the middle, the darks lifted. */
public class FadeFilter {

	public int[] apply(int[] pixels, int width, int height) {
		int[] table = table(v -> 70 + v * 0.55);
		return lookup(pixels, table, table, table);
	}
}
