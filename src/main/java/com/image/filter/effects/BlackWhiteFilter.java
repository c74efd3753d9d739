package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** High-contrast black and white. */
public class BlackWhiteFilter {

	private int[] tones;

	/** Builds the grey of each luminance, its distance from mid grey doubled. */
	public void configure() {
		tones = tones(v -> 2 * v - 128, v -> 2 * v - 128, v -> 2 * v - 128);
	}

	public int[] apply(int[] pixels, int width, int height) {
		return tone(pixels, tones);
	}
}
