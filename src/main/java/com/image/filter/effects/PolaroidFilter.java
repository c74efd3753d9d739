package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/**
 * Faded warm colours: the darks lifted toward a warm white, more at a higher level. prepare() and
 * configure() have nothing to set up here; the level alone sets the look.
 */
public class PolaroidFilter {

	private int level;

	public void prepare() {
	}

	public void configure() {
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int[] apply(int[] pixels, int width, int height) {
		double fade = level * 0.06;
		return lookup(pixels, table(v -> 255 * fade + v * (1 - fade)),
				table(v -> 230 * fade + v * (1 - fade)), table(v -> 170 * fade + v * (1 - fade)));
	}
}
