package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Posterised: each channel rounded to the nearest of the set number of levels. */
public class PosterizeFilter {

	private int level;

	public void setLevel(int level) {
		this.level = level;
	}

	public int[] apply(int[] pixels, int width, int height) {
		int[] table = table(v -> Math.round(v * (level - 1) / 255) * 255.0 / (level - 1));
		return lookup(pixels, table, table, table);
	}
}
