package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Mixes a sepia tone of each pixel's grey level in by the amount (0..1). */
public class SepiaToningFilter {

	private int[] tones;
	private float amount;

	/** Builds the sepia tone of each grey level. */
	public void configure() {
		tones = tones(v -> v * 1.07 + 20, v -> v * 0.89 + 8, v -> v * 0.65);
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public int[] apply(int[] pixels, int width, int height) {
		return map(pixels, p -> mix(p, tones[luminance(p)], amount));
	}
}
