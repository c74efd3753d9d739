package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Black below mid grey, white from it on. */
public class ThresholdFilter {

	public int[] apply(int[] pixels, int width, int height) {
		int[] tones = tones(v -> v < 128 ? 0 : 255, v -> v < 128 ? 0 : 255, v -> v < 128 ? 0 : 255);
		return tone(pixels, tones);
	}
}
