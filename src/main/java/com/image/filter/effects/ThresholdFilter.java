package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

import java.util.function.DoubleUnaryOperator;

/** Black below mid grey, white from it on. */
public class ThresholdFilter {

	public int[] apply(int[] pixels, int width, int height) {
		DoubleUnaryOperator cut = v -> v < 128 ? 0 : 255;
		return tone(pixels, tones(cut, cut, cut));
	}
}
