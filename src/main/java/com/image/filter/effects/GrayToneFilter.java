package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Tinted grey: each pixel's luminance in a cool blue-grey. */
public class GrayToneFilter {

	private int[] tones;

	/** Builds the tint of each grey level. */
	public void configure() {
		tones = tones(v -> v * 0.88, v -> v * 0.94 + 6, v -> v * 0.9 + 30);
	}

	public int[] apply(int[] pixels, int width, int height) {
		return tone(pixels, tones);
	}
}
